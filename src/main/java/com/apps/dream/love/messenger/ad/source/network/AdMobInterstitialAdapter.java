/*
 * Loads one Google Mobile Ads interstitial for the parameter's ad id and returns it through an
 * AdLoadListener, wrapped in an AdmobInterstitialSource. Load results go to the listener. Opened,
 * left-application and closed events go to AdLifecycleTracker as displayed, clicked and dismissed.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.item.AdmobInterstitialSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAdapter extends AdLoader{

	public AdMobInterstitialAdapter(AdViewParameter parameter) {
		super(parameter);
	}

	@Override
	public void doLoad(Context context, final AdLoadListener listener) {
		final InterstitialAd interstitialAd = new InterstitialAd(context);
		String adId = getParameter().getAdId();
		interstitialAd.setAdUnitId(adId);

        // One source per doLoad call; every callback below reports against it.
        final AdmobInterstitialSource source = new AdmobInterstitialSource(getPosition(), getParameter());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
                // The loaded InterstitialAd is stored in the source before the listener is told,
                // so the listener can read it from the source.
                source.setData(interstitialAd);
				listener.onLoadedItem(AdMobInterstitialAdapter.this, source);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
                // Display is tracked here, when the full-screen ad opens, not when it loads.
                AdLifecycleTracker.onDisplayed(source);
			}

			@Override
			public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdLifecycleTracker.onClicked(source);
			}

			@Override
			public void onAdFailedToLoad(int code) {
				super.onAdFailedToLoad(code);
				// The error code reaches the listener as its decimal string.
				listener.onFailed(AdMobInterstitialAdapter.this, source, "" + code);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
                AdLifecycleTracker.onDismissed(source);
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		
		interstitialAd.loadAd(adRequest);
	}

}
