/*
 * Loads one Google Mobile Ads native express view sized to the current screen and returns it
 * through an AdLoadListener. doLoad reads the default display's metrics, derives a clamped width
 * and height, and configures the view. It registers callbacks that report load results to the
 * listener and report close and left-application events to AdLifecycleTracker.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.apps.dream.love.messenger.ad.loader.DpUtils;
import com.apps.dream.love.messenger.ad.source.item.AdmobNativeExpressSource;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobNativeExpressAdapter extends AdLoader{

	public AdMobNativeExpressAdapter(AdViewParameter parameter) {
		super(parameter);
	}

	@Override
	public void doLoad(Context context, final AdLoadListener listener) {
		final NativeExpressAdView nativeExpressAdView = new NativeExpressAdView(context);
		String adId = getParameter().getAdId();
		
		// Metrics come from the default display of the window service, so the size follows the
		// whole screen rather than any parent view.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = wm.getDefaultDisplay();
		defaultDisplay.getMetrics(dm);
		
		// Width is the screen width converted by DpUtils.pxToDp less 20, clamped to 280..1200; a
		// 360-wide screen gives 340.
		int width = DpUtils.pxToDp(context, dm.widthPixels) - 20;
		if (width < 280) {
			width = 280;
		} else if (width > 1200) {
			width = 1200;
		}
		// Height keeps a 159:320 ratio less 20, using integer division, then is clamped to
		// 250..1200. A width of 340 gives 168 - 20 = 148, which is raised to 250, while a width of
		// 780 gives 387 - 20 = 367.
		int height = width * 159 / 320 - 20;
		if (height < 250) {
			height = 250;
		} else if (height > 1200) {
			height = 1200;
		}
		
		AdSize adSize = new AdSize(width, height);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		nativeExpressAdView.setAdUnitId(adId);
		nativeExpressAdView.setAdSize(adSize);

        final AdmobNativeExpressSource source = new AdmobNativeExpressSource(getPosition(), getParameter());
		nativeExpressAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
                AdLifecycleTracker.onDismissed(source);
			}

			@Override
			public void onAdFailedToLoad(int code) {
				super.onAdFailedToLoad(code);
				listener.onFailed(AdMobNativeExpressAdapter.this, source, "" + code);
			}

			@Override
			public void onAdLeftApplication() {
                super.onAdLeftApplication();
                AdLifecycleTracker.onClicked(source);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
                source.setData(nativeExpressAdView);
				listener.onLoadedItem(AdMobNativeExpressAdapter.this, source);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});
		
		nativeExpressAdView.loadAd(adRequest);
	}

}
