/*
 * Shows an already loaded AdMob NativeExpressAdView inside the shared ad wrapper layout.
 * createView inflates the wrapper and finds its container. createViewFromData then moves the ad
 * view into that container and reports the display. createView must run first.
 */
package com.apps.dream.love.messenger.ad.source.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdMobNativeView extends AdViewCreator {

	View rootView;
	FrameLayout adContainer;

	public AdMobNativeView(AdItem c, Context ctx) {
		super(c, ctx);
	}

	@Override
	public View createView(ViewGroup parentIn) {
		rootView = LayoutInflater.from(context)
				.inflate(R.layout.m_layout_profit, parentIn,
						false);
		adContainer = ((FrameLayout) rootView
				.findViewById(R.id.ad_container));

		return rootView;
	}

	@Override
	public View createViewFromData(Object data) {
		NativeExpressAdView adView = (NativeExpressAdView) data;
		// A view can have only one parent, so the ad view is detached from any earlier container
		// before it is added here; that parent is assumed to be a FrameLayout.
		ViewParent p = adView.getParent();
		if (p != null) {
			((FrameLayout) p).removeAllViews();
		}
		// Clears any ad this container showed before.
		adContainer.removeAllViews();
		adContainer.addView(adView);	
		AdLifecycleTracker.onDisplayed(item);
		return rootView;
	}
	
}
