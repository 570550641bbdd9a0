/*
 * Shows a MoPub NativeAd in the shared ad container. createView inflates the wrapper.
 * createViewFromData attaches a click listener and, when the ad's renderer is a
 * MoPubNativeRenderer, gives it this class's ViewBinder. It then creates, prepares and renders the
 * ad view, swaps it into the container and reports the display. There is no already-bound check,
 * so each call renders again.
 */
package com.apps.dream.love.messenger.ad.source.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.helper.MoPubNativeRenderer;
import com.apps.dream.love.messenger.ad.source.helper.ViewBinder;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

public class MoPubNativeView extends AdViewCreator {

  private View rootView;
  private ViewBinder viewBinder;

  private ViewGroup adContainer;

  public MoPubNativeView(AdItem c, Context ctx) {
    super(c, ctx);
  }
  @Override
  public View createView(ViewGroup parentViewGroup) {
    rootView = LayoutInflater.from(context)
        .inflate(R.layout.m_layout_profit, parentViewGroup, false);
    adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
    return rootView;
  }
  @Override
  public View createViewFromData(Object data) {
    NativeAd mopubAd = (NativeAd) data;
    mopubAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
      @Override
      public void onImpression(View view) {

      }

      @Override
      public void onClick(View view) {
        // Clicks are sent to the lifecycle tracker; no impression is reported from this listener.
        AdLifecycleTracker.onClicked(item);
      }
    });

    MoPubAdRenderer renderer = mopubAd.getMoPubAdRenderer();
    // Only a MoPubNativeRenderer gets this binder, which it needs before it can inflate or fill
    // views.
    if (renderer instanceof MoPubNativeRenderer) {
      ((MoPubNativeRenderer) renderer).setViewBinder(getViewBinder());
    }

    // The ad view is created, prepared and rendered before the container is cleared and takes it.
    View moAdView = mopubAd.createAdView(context, adContainer);
    mopubAd.prepare(moAdView);
    mopubAd.renderAdView(moAdView);

    adContainer.removeAllViews();
    adContainer.addView(moAdView);

    AdLifecycleTracker.onDisplayed(item);
    return rootView;
  }

  public ViewBinder getViewBinder() {
    // Built once on first use and then reused; no privacy icon id is set, so that id stays 0.
    if (viewBinder != null) {
      return viewBinder;
    }
    viewBinder = new ViewBinder.Builder(R.layout.kuklu_native_ads)
        .setTitleId(R.id.tv_ad_title)
        .setTextId(R.id.tv_ad_desc)
        .setMainImageId(R.id.iv_big_image)
        .setIconId(R.id.iv_little_image)
        .setCtaId(R.id.btn_ad_download)
        .build();
    return viewBinder;
  }
}
