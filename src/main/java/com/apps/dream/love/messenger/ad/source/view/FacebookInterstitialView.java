/*
 * Builds a full-screen Facebook native ad view for IntActivity. createView registers this object
 * with IntActivity and launches it, then inflates the interstitial layout and caches its child
 * views. createViewFromData fills the views once and sizes the media view to the full screen width
 * and a third of its height. It also adds an AdChoices icon and registers the click targets that
 * the ad settings choose for the item's position. The display is reported only by inflateView, not
 * when data is bound.
 */
package com.apps.dream.love.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.IntActivity;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.loader.DpUtils;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdNativeView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/**
 * Facebook interstitial ad view

 */
public class FacebookInterstitialView extends AdNativeView {

	View rootView;
	FrameLayout adContainer;
	ImageView iconView;
	TextView titleView;
	private TextView subtitleView;
	MediaView mediaView;
	Button ctaButton;
	FrameLayout coverContainer;
	AdChoicesView adChoicesView;

	public FacebookInterstitialView(AdItem c, Context ctx) {
		super(c, ctx);
	}

	@Override
	public View createView(ViewGroup parentViewGroup) {
		// Prefers the parent's Activity context. With a null parent the constructor's context is
		// kept, and the inflate below runs with no parent.
		if (parentViewGroup!=null && parentViewGroup.getContext() instanceof Activity) {
			context = parentViewGroup.getContext();
		}

		// This object is registered with IntActivity and the activity is started before any view
		// is inflated; the view fields are filled later in this method and in createViewFromData.
		IntActivity.setCachedHolder(this);
		IntActivity.launch(context);

		rootView = LayoutInflater.from(context).inflate(
				R.layout.int_layout_match_int, parentViewGroup, false);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Replaces the params from inflate so the root matches its parent in both directions.
		rootView.setLayoutParams(layoutParams);

		FrameLayout projectContainer = (FrameLayout) rootView
				.findViewById(R.id.ad_container);
		// With attachToRoot true, inflate returns projectContainer itself, so adContainer is the
		// ad_container frame.
		adContainer = (FrameLayout) LayoutInflater.from(context).inflate(
				R.layout.facebook_intersitial_ads,
				projectContainer, true);

		iconView = (ImageView) adContainer
				.findViewById(R.id.nativeAdIcon);
		titleView = (TextView) adContainer
				.findViewById(R.id.nativeAdTitle);
		subtitleView = (TextView) adContainer
				.findViewById(R.id.nativeAdSubTitle);
		mediaView = (MediaView) adContainer
				.findViewById(R.id.nativeAdMedia);
		ctaButton = (Button) adContainer
				.findViewById(R.id.nativeAdCallToAction);

		coverContainer = (FrameLayout) adContainer
				.findViewById(R.id.layout_fb_image);

		return rootView;
	}

	@Override
	public View createViewFromData(Object data) {
		// set the data
		NativeAd fbAd = (NativeAd) data;
		// A tag on the button means an ad is already bound, so the view is returned unchanged.
		if (ctaButton.getTag() != null) {
			return rootView;
		}
		// put the AD into the call to action button
		ctaButton.setTag(fbAd);
		// provide the String data for each object
		ctaButton.setText(fbAd.getAdCallToAction());
		ctaButton.setVisibility(View.VISIBLE);
		titleView.setText(fbAd.getAdTitle());
		subtitleView
				.setText(fbAd.getAdSubtitle());
		// use the preset downloadAndDisplayImage method to provide the ImageView
		// for the AD icon
		NativeAd.downloadAndDisplayImage(fbAd.getAdIcon(), iconView);
		WindowManager windowService = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowService.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);

		// Example: on a 1080x1920 screen the media view becomes 1080 by 640 pixels, whatever the
		// aspect of the cover image.
		int maxW = metrics.widthPixels;
		int maxH = metrics.heightPixels / 3;

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				maxW, maxH);
		mediaView.setLayoutParams(lp);
		mediaView.setNativeAd(fbAd);

		// Created only on the first bind and pinned as a 24dp square at the bottom-start corner of
		// the container.
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(context,
					fbAd, true);
			FrameLayout.LayoutParams choiceLp = new FrameLayout.LayoutParams(
					DpUtils.dpToPx(context, 24),  DpUtils.dpToPx(context, 24));
			choiceLp.gravity = (Gravity.START | Gravity.BOTTOM);
			adContainer.addView(adChoicesView, choiceLp);
		}

		// Zone 1 makes the whole container clickable, zone 2 limits clicks to the button and media
		// view, and zone 3 to the button alone. Any other value falls back to the whole container.
		int adClickZone = AdSettings.getAdClickZone(item.getPosition());
		ArrayList<View> clickViews = new ArrayList<View>();
		if (adClickZone == 1) {
			fbAd.registerViewForInteraction(adContainer);
		} else if (adClickZone == 2) {
			clickViews.add(ctaButton);
			clickViews.add(mediaView);
			fbAd.registerViewForInteraction(adContainer,
					clickViews);
		} else if (adClickZone == 3) {
			clickViews.add(ctaButton);
			fbAd.registerViewForInteraction(adContainer,
					clickViews);
		} else {
			fbAd.registerViewForInteraction(adContainer);
		}
		return rootView;
	}

	@Override
	public View inflateView() {
		// Display is tracked here rather than when data is bound.
		AdLifecycleTracker.onDisplayed(item);
		return rootView;
	}
}
