/*
 * Loads one MoPub interstitial for the parameter's ad unit id and returns it through an
 * AdLoadListener wrapped in a MopubInterstitialSource. doLoad registers one listener object whose
 * load callbacks go to the caller and whose shown, clicked and dismissed callbacks go to
 * AdLifecycleTracker, then calls load.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.item.MopubInterstitialSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdapter extends AdLoader {
    public MoPubInterstitialAdapter(AdViewParameter parameter) {
         super(parameter);
     }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {

        // Created before the MoPub object so every callback reports against this single source.
        final MopubInterstitialSource source = new MopubInterstitialSource(getPosition(), getParameter());

        MoPubInterstitial interstitial = new MoPubInterstitial(context, getParameter().getAdId());

        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // Stores the callback's interstitial, whose parameter shadows the local variable
                // of the same name.
                source.setData(interstitial);
                listener.onLoadedItem(MoPubInterstitialAdapter.this, source);
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // Failures carry the name of the MoPubErrorCode enum constant as the reason.
                listener.onFailed(MoPubInterstitialAdapter.this, source, errorCode.name());
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                AdLifecycleTracker.onDisplayed(source);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                AdLifecycleTracker.onClicked(source);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                AdLifecycleTracker.onDismissed(source);
            }
        });

        // The listener is set before load, so load results reach it.
        interstitial.load();
    }
}
