/*
 * Binds a Facebook NativeAd to an inline card. createView inflates the wrapper layout and one of
 * three Facebook layouts chosen from the item's position, then caches the child views.
 * createViewFromData fills the text and icon and sizes the media view from the cover image's
 * aspect within the screen. It then adds an AdChoices icon, registers click targets by click zone
 * and reports the display. createView must run first, and a tag on the call-to-action view stops
 * an ad from being bound twice.
 */
package com.apps.dream.love.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdTypeChecker;
import com.apps.dream.love.messenger.ad.loader.DpUtils;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

public class FacebookNativeView extends AdViewCreator {

	View rootView;
	ViewGroup adContainer;

	ImageView iconView;
	TextView titleView;
	TextView bodyView;
	MediaView mediaView;
	TextView ctaView;
	FrameLayout coverContainer;
	AdChoicesView adChoicesView;

	public FacebookNativeView(AdItem c, Context ctx) {
		super(c, ctx);
	}

	@Override
	public View createView(ViewGroup parentContainer) {
		if (parentContainer != null) {
			Context pc = parentContainer.getContext();
			if (pc != null && pc instanceof Activity) {
				// Switches to the application context when the parent belongs to an Activity; any
				// other parent leaves the constructor's context in place.
				context = pc.getApplicationContext();
			}
		}
		rootView = LayoutInflater.from(context).inflate(
				R.layout.m_layout_profit, parentContainer, false);
		FrameLayout projectContainer = (FrameLayout) rootView
				.findViewById(R.id.ad_container);

		int layoutResId = resolveLayoutId(item.getPosition());
		// With attachToRoot true, inflate returns projectContainer, so adContainer is the
		// ad_container frame and the lookups below search the layout inflated into it.
		adContainer = (ViewGroup) LayoutInflater.from(context).inflate(
				layoutResId,projectContainer, true);

		iconView = (ImageView) adContainer.findViewById(R.id.nativeAdIcon);
		titleView = (TextView) adContainer.findViewById(R.id.nativeAdTitle);
		bodyView = (TextView) adContainer.findViewById(R.id.nativeAdBody);
		mediaView = (MediaView) adContainer.findViewById(R.id.nativeAdMedia);
		ctaView = (TextView) adContainer.findViewById(R.id.nativeAdCallToAction);

		coverContainer = (FrameLayout) adContainer
				.findViewById(R.id.layout_fb_image);

		return rootView;

	}

	/**
	 * The no-image check is tested first, so a position that also passes isEnabled still gets the
	 * no-image layout.
	 */
	private int resolveLayoutId(int position) {
		int layoutId;
		if (AdTypeChecker.usesNoImageLayout(position)) {
			layoutId = R.layout.facebook_native_ads_no_image;
		} else if (AdTypeChecker.isEnabled(position)) {
			layoutId = R.layout.facebook_native_ads_2;
		} else {
			layoutId = R.layout.facebook_native_ads;
		}
		return layoutId;
	}
	
	@Override
	public View createViewFromData(Object data) {
		NativeAd fbAd = (NativeAd) data;
		// Views that are already bound are returned untouched, even for a different ad, and the
		// display is not reported again.
		if (ctaView.getTag() != null) {
			return rootView;
		}
		// put the AD into the call to action button
		ctaView.setTag(fbAd);
		// provide the String data for each object
		ctaView.setText(fbAd.getAdCallToAction());
		ctaView.setVisibility(View.VISIBLE);
		titleView.setText(fbAd.getAdTitle());
		bodyView.setText(fbAd.getAdBody());
		// Hides the body line when the ad has no body text, so no empty row is left.
		if (TextUtils.isEmpty(fbAd.getAdBody())) {
			bodyView.setVisibility(View.GONE);
		} else {
			bodyView.setVisibility(View.VISIBLE);
		}
		// use the preset downloadAndDisplayImage method to provide the ImageView
		// for the AD icon
		NativeAd.downloadAndDisplayImage(fbAd.getAdIcon(), iconView);

		NativeAd.Image adCoverImage = fbAd.getAdCoverImage();
		int width = adCoverImage.getWidth();
		int height = adCoverImage.getHeight();
		
		WindowManager windowService = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowService.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		defaultDisplay.getMetrics(metrics);
		// The cover is fitted to the screen width minus 16dp, keeping its aspect, and the height
		// is capped at a third of the screen. Example: if the screen is 1080x1920 and 16dp is
		// 48px, the width is 1032. A 1200x628 cover then gives a scale of 0.86 and a height of
		// 540, under the 640 cap.
		int availableWidth = metrics.widthPixels
				- DpUtils.dpToPx(context, 16);		
		// A cover width of 0 makes scale infinite; with a non-zero height the cast gives
		// Integer.MAX_VALUE, and the cap below applies.
		double scale = (double) availableWidth / width;
		int availableHeight = (int) (scale * height);		
		int maxH = metrics.heightPixels / 3;

		availableHeight = Math.min(availableHeight, maxH);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				availableWidth, availableHeight);
		
		mediaView.setLayoutParams(lp);

		mediaView.setNativeAd(fbAd);

		// Created once per view and placed as a 24dp square at the end of the cover frame.
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(context,
					fbAd, true);
			FrameLayout.LayoutParams choiceLp = new FrameLayout.LayoutParams(
					DpUtils.dpToPx(context, 24),DpUtils.dpToPx(context, 24));
			choiceLp.gravity = Gravity.END;
			coverContainer.addView(adChoicesView, choiceLp);
		}

		// Zone 1 and any unknown value make the whole card clickable. Zone 2 limits clicks to the
		// call-to-action and title, and zone 3 to the call-to-action only.
		int adClickZone = AdSettings.getAdClickZone(item.getPosition());
		
		ArrayList<View> clickViews = new ArrayList<View>();
		if (adClickZone == 1) {
			fbAd.registerViewForInteraction(adContainer);
		} else if (adClickZone == 2) {
			clickViews.add(ctaView);
			clickViews.add(titleView);
			fbAd.registerViewForInteraction(adContainer,
					clickViews);
		} else if (adClickZone == 3) {
			clickViews.add(ctaView);
			fbAd.registerViewForInteraction(adContainer,
					clickViews);
		} else {
			fbAd.registerViewForInteraction(adContainer);
		}

		AdLifecycleTracker.onDisplayed(item);
		return rootView;
	}

	

}
