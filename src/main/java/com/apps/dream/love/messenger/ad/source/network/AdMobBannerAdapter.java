/*
 * Requests one Google Mobile Ads banner for the slot in the inherited AdViewParameter and reports
 * the outcome through an AdLoadListener. doLoad sets the parameter's ad id and a size from
 * toAdSize on an AdView, then starts the request. Success and failure go to the listener, while
 * close and leave-application events go to AdLifecycleTracker.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.item.AdmobBannerSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAdapter extends AdLoader{

	public AdMobBannerAdapter(AdViewParameter parameter) {
		super(parameter);
	}

	@Override
	public void doLoad(Context context, final AdLoadListener listener) {
		final AdView adView = new AdView(context);
		String adId = getParameter().getAdId();

		adView.setAdUnitId(adId);
		adView.setAdSize(toAdSize(getParameter().getAdType()));

        // Created before the request so the success and failure callbacks both report against the
        // same source object.
        final AdmobBannerSource source = new AdmobBannerSource(getPosition(), getParameter());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
                AdLifecycleTracker.onDismissed(source);
			}

			@Override
			public void onAdFailedToLoad(int code) {
				super.onAdFailedToLoad(code);
				// The numeric SDK error code is passed on as text, so code 3 arrives as "3".
				listener.onFailed(AdMobBannerAdapter.this, source, "" + code);
			}

			@Override
			public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdLifecycleTracker.onClicked(source);
            }

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
                // Stores the view in the source before notifying, so the listener sees a filled
                // source.
                source.setData(adView);
				listener.onLoadedItem(AdMobBannerAdapter.this, source);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Type 1 and any unknown type give MEDIUM_RECTANGLE; only type 2 gives a full-width strip 60
	 * dp tall.
	 */
	public AdSize toAdSize(int adType) {
		if (adType == 1)
			return AdSize.MEDIUM_RECTANGLE;
		if (adType == 2)
			return new AdSize(AdSize.FULL_WIDTH, 60);
		
		return AdSize.MEDIUM_RECTANGLE;
	}
}
