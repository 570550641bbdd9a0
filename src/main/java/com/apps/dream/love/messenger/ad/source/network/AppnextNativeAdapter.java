/*
 * Loads one Appnext native ad for the parameter's ad id and returns it through an AdLoadListener
 * wrapped in a NativeAdSource. doLoad creates the NativeAd and sets its privacy-policy styling. It
 * attaches a listener that reports load and error to the caller and clicks to AdLifecycleTracker,
 * then issues a request.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.apps.dream.love.messenger.ad.source.item.NativeAdSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class AppnextNativeAdapter extends AdLoader{

	public AppnextNativeAdapter(AdViewParameter parameter) {
		super(parameter);
	}

	@Override
	public void doLoad(Context context,final AdLoadListener listener) {
        final String key = getParameter().getAdId();
		final NativeAd nativeAd = new NativeAd(context, key);
		nativeAd.setPrivacyPolicyColor(1);
		nativeAd.setPrivacyPolicyPosition(2);
        final NativeAdSource source = new  NativeAdSource(getPosition(), getParameter());
		nativeAd.setAdListener(new NativeAdListener(){

			@Override
			public void onAdLoaded(NativeAd nativeAd) {
				super.onAdLoaded(nativeAd);
                // Stores the NativeAd delivered by the callback, whose parameter shadows the outer
                // nativeAd variable, before notifying the listener.
                source.setData(nativeAd);
				listener.onLoadedItem(AppnextNativeAdapter.this, source);
			}

			@Override
			public void onError(NativeAd nativeAd, AppnextError error) {
				super.onError(nativeAd, error);
				// Only the error message text reaches the listener, not any code.
				listener.onFailed(AppnextNativeAdapter.this, source, "" + error.getErrorMessage());
			}

			@Override
			public void onAdClicked(NativeAd ad) {
				super.onAdClicked(ad);
                AdLifecycleTracker.onClicked(source);
			}

            // Impressions are passed to the superclass only and are not tracked.
            @Override
            public void adImpression(NativeAd ad) {
                super.adImpression(ad);

            }
        });
		// The request limits caching to static content while allowing all creative types, with
		// short, low-quality video.
		NativeAdRequest request = new NativeAdRequest()
				.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
				.setCreativeType(NativeAdRequest.CreativeType.ALL)
				.setVideoLength(NativeAdRequest.VideoLength.SHORT)
				.setVideoQuality(NativeAdRequest.VideoQuality.LOW);
		nativeAd.loadAd(request);
	}
}
