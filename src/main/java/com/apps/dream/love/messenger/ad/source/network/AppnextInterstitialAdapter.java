/*
 * Loads one Appnext interstitial, using the parameter's ad id as the placement key, and returns it
 * through an AdLoadListener wrapped in an InterstitialSource. All five callbacks are registered
 * before loadAd is called. Load and error results go to the listener, and click, open and close go
 * to AdLifecycleTracker.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.apps.dream.love.messenger.ad.source.item.InterstitialSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class AppnextInterstitialAdapter extends AdLoader{

	public AppnextInterstitialAdapter(AdViewParameter parameter) {
		super(parameter);
	}

	@Override
	public void doLoad(Context context, final AdLoadListener listener) {
        final String key = getParameter().getAdId();
		final Interstitial interstitial = new Interstitial(context, key);
		final InterstitialSource source = new InterstitialSource(getPosition(), getParameter());

		interstitial.setOnAdClickedCallback(new OnAdClicked() {

			@Override
			public void adClicked() {
				AdLifecycleTracker.onClicked(source);
			}
		});

		interstitial.setOnAdClosedCallback(new OnAdClosed() {

			@Override
			public void onAdClosed() {
				AdLifecycleTracker.onDismissed(source);
			}
		});

		interstitial.setOnAdLoadedCallback(new OnAdLoaded() {

			@Override
			public void adLoaded(String arg0) {
				// The string passed to adLoaded is ignored; only the Interstitial object is stored
				// in the source, before the listener is notified.
				source.setData(interstitial);
				listener.onLoadedItem(AppnextInterstitialAdapter.this, source);
			}
		});

		interstitial.setOnAdErrorCallback(new OnAdError() {

			@Override
			public void adError(String arg0) {
				// The SDK's error text is forwarded as is, except that a null message becomes the
				// text "null" through string concatenation.
				listener.onFailed(AppnextInterstitialAdapter.this, source, "" +  arg0);
			}
		});

		interstitial.setOnAdOpenedCallback(new OnAdOpened() {

			@Override
			public void adOpened() {
				AdLifecycleTracker.onDisplayed(source);
			}
		});

		interstitial.loadAd();
	}
}
