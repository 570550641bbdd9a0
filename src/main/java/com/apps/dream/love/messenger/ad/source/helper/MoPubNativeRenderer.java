/*
 * Renders MoPub static native ads into a layout that a ViewBinder describes. createAdView inflates
 * the binder's layout. renderStaticAd then looks up or builds a NativeViewHolder for the view,
 * fills its text, images and privacy icon, applies extras and shows the container. setViewBinder
 * must be called before either method, because both read viewBinder directly.
 */
package com.apps.dream.love.messenger.ad.source.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;

import java.util.WeakHashMap;

public class MoPubNativeRenderer implements MoPubAdRenderer {

	private ViewBinder viewBinder;

	/**
	 * Caches one holder per ad view, and the weak keys let an entry drop once its view is no
	 * longer referenced. A holder is built with the binder that is current at first render and is
	 * reused after that.
	 */
	private WeakHashMap<View, NativeViewHolder> viewHolders = new WeakHashMap<>();

	@Override
	public void renderAdView(View view, BaseNativeAd ad) {
		// The cast assumes the ad passed supports(); any other BaseNativeAd type throws
		// ClassCastException here.
		renderStaticAd(view, (StaticNativeAd) ad);
	}

	@Override
	public View createAdView(Context context, ViewGroup parent) {
		// attachToRoot is false, so parent only supplies layout params and the caller adds the
		// view itself.
		return LayoutInflater.from(context).inflate(viewBinder.layoutId,
				parent, false);
	}

	public void renderStaticAd(View view, StaticNativeAd staticNativeAd) {
		NativeViewHolder holderView = viewHolders.get(view);
		if (holderView == null) {
			holderView = NativeViewHolder.fromView(view, viewBinder);
			viewHolders.put(view, holderView);
		}
		fillViews(holderView, staticNativeAd);
		NativeRendererHelper.updateExtras(holderView.containerView,
				viewBinder.extras, staticNativeAd.getExtras());
		setHolderVisibility(holderView, View.VISIBLE);

	}

	private void setHolderVisibility(NativeViewHolder holderView, int visiblity) {
		// The EMPTY holder, returned when a view lookup hits the wrong type, has no container, so
		// visibility is left untouched.
		if (holderView.containerView != null) {
			holderView.containerView.setVisibility(visiblity);
		}
	}

	private void fillViews(NativeViewHolder holderView,
			StaticNativeAd staticNativeAd) {
		NativeRendererHelper.addTextView(holderView.titleView,
				staticNativeAd.getTitle());
		NativeRendererHelper.addTextView(holderView.bodyView,
				staticNativeAd.getText());
		NativeRendererHelper.addTextView(holderView.ctaView,
				staticNativeAd.getCallToAction());
		NativeImageHelper.loadImageView(staticNativeAd.getMainImageUrl(),
				holderView.mainImageView);
		NativeImageHelper.loadImageView(staticNativeAd.getIconImageUrl(),
				holderView.iconView);

		NativeRendererHelper.addPrivacyInformationIcon(holderView.privacyIconView,
				staticNativeAd.getPrivacyInformationIconImageUrl(),
				staticNativeAd.getPrivacyInformationIconClickThroughUrl());

	}

	@Override
	public boolean supports(BaseNativeAd baseNativeAd) {
		// A null ad fails this precondition; only StaticNativeAd instances are accepted after it.
		Preconditions.checkNotNull(baseNativeAd);
		return baseNativeAd instanceof StaticNativeAd;
	}

	public void setViewBinder(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

}
