/*
 * Holds a MoPub interstitial as an ad item. The view builder makes no view: binding the stored
 * MoPubInterstitial calls show and returns null. destroy releases the interstitial.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitialSource extends AdItem {

    public MopubInterstitialSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        // Needs the loaded MoPubInterstitial in data, since destroy is called on it without a null
        // check.
        MoPubInterstitial interstitial = getDataAs(MoPubInterstitial.class);
        interstitial.destroy();
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AdViewCreator(this, context) {
            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View createViewFromData(Object data) {
                // Showing happens as a side effect of binding, and nothing is reported to
                // AdLifecycleTracker here.
                MoPubInterstitial item = (MoPubInterstitial) data;
                item.show();
                return null;
            }
        };
    }
}
