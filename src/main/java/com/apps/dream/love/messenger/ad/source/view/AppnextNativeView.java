/*
 * Binds an Appnext NativeAd to a wrapper layout in two steps. createView inflates the wrapper and
 * places either the no-image or the regular Appnext layout in its container, chosen by the item's
 * position, then caches the child views. createViewFromData fills those views once, registers the
 * install button and media view as clickable, and reports the display. A tag on the install button
 * marks the view as already bound.
 */
package com.apps.dream.love.messenger.ad.source.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdTypeChecker;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;

import java.util.ArrayList;

public class AppnextNativeView extends AdViewCreator {

	View rootView;
	FrameLayout adContainer;
	private NativeAdView nativeAdView;
	private ImageView iconView;
	private TextView titleView;
	private MediaView mediaView;
	private ProgressBar progressBar;
	private Button installButton;
	private TextView ratingView;
	private TextView descriptionView;
	private ArrayList<View> clickableViews;

	public AppnextNativeView(AdItem c, Context ctx) {
		super(c, ctx);
	}

	@Override
	public View createView(ViewGroup parentContainer) {
		Context pc = parentContainer.getContext();

		// Uses the parent's Activity context for inflation when there is one; otherwise the
		// context from the constructor is kept.
		if (pc != null && pc instanceof Activity) {
			context = pc;
		}
		rootView = LayoutInflater.from(context).inflate(
				R.layout.m_layout_profit, parentContainer, false);
		FrameLayout projectContainer = (FrameLayout) rootView
				.findViewById(R.id.ad_container);
		if(AdTypeChecker.usesNoImageLayout(item.getPosition())){
		// With attachToRoot true, inflate returns projectContainer itself, so adContainer is the
		// ad_container frame that holds the inflated Appnext layout.
		adContainer = (FrameLayout) LayoutInflater.from(context).inflate(
				R.layout.appnext_native_no_image,
				projectContainer, true);
		}else{
		adContainer = (FrameLayout) LayoutInflater.from(context).inflate(
				R.layout.bl_appnext_native,
				projectContainer, true);
		}
		nativeAdView = (NativeAdView) adContainer
				.findViewById(R.id.na_view);
		iconView = (ImageView) adContainer
				.findViewById(R.id.na_icon);
		titleView = (TextView) adContainer
				.findViewById(R.id.na_title);
		mediaView = (MediaView) adContainer
				.findViewById(R.id.na_media);
		progressBar = (ProgressBar) adContainer
				.findViewById(R.id.progressBar);
		installButton = (Button) adContainer
				.findViewById(R.id.install);
		ratingView = (TextView) adContainer
				.findViewById(R.id.rating);

		descriptionView = (TextView) adContainer
				.findViewById(R.id.description);
		// add all clickable views to a list
		clickableViews = new ArrayList<View>();
		// Only these two views are given to the ad as click targets.
		clickableViews.add(installButton);
		clickableViews.add(mediaView);
		return rootView;
	}

	@Override
	public View createViewFromData(Object data) {
		NativeAd appnextNativeAd = (NativeAd) data;	
		// Once a view is bound, later calls return it unchanged, even for a different ad, and the
		// display is not reported again.
		if (installButton.getTag() != null) {
			return rootView;
		}
		installButton.setTag(appnextNativeAd);
		// Hides the placeholder progress bar once ad data is present.
		progressBar.setVisibility(View.GONE);
		appnextNativeAd.downloadAndDisplayImage(iconView,
				appnextNativeAd.getIconURL());
		titleView.setText(appnextNativeAd.getAdTitle());
		appnextNativeAd.setMediaView(mediaView);
		ratingView.setText(appnextNativeAd.getStoreRating());
		descriptionView.setText(appnextNativeAd
				.getAdDescription());
		appnextNativeAd
				.registerClickableViews(clickableViews);
		appnextNativeAd.setNativeAdView(nativeAdView);
		AdLifecycleTracker.onDisplayed(item);
		return rootView;
	}
	
}
