/*
 * Wraps a loaded Facebook AdView as an ad item. The view builder inflates the m_layout_profit
 * layout, moves the AdView into its ad_container when bound, and reports the display to
 * AdLifecycleTracker. destroy releases the AdView.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.facebook.ads.AdView;

public class FacebookAdSource extends AdItem
{
    private static final String TAG = FacebookAdSource.class.getSimpleName();

    public FacebookAdSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // True only once the ad has loaded and more than 30 minutes have passed (1000*60*30 =
        // 1,800,000 ms). A load time of 0 means never loaded, so the result is false.
        return getLoadTime() != 0 && System.currentTimeMillis() - getLoadTime() > 1000*60*30;
    }

    @Override
    public void destroy() {
        Log.i(TAG, "item.destroy()");
        // Data must already hold a Facebook AdView, because the lookup result is used without a
        // null check.
        AdView ad = getDataAs(AdView.class);
        ad.destroy();
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AdViewCreator(this, context) {
            View rootView;
            ViewGroup adContainer;
            @Override
            public View createView(ViewGroup parent) {
                rootView = LayoutInflater.from(context).inflate(R.layout.m_layout_profit, parent, false);
                // The cast requires ad_container in the layout to be a FrameLayout. createView
                // must run before createViewFromData.
                adContainer = (FrameLayout) rootView.findViewById(R.id.ad_container);
                return rootView;
            }

            @Override
            public View createViewFromData(Object data) {
                Log.i(TAG, "item.bindAdView()");
                AdView item = (AdView) data;
                // Detaches the AdView from its old parent first, because adding a view that still
                // has a parent throws. The cast assumes that parent is a FrameLayout.
                ViewParent srcContainer = item.getParent();
                if (srcContainer != null) {
                    ((FrameLayout) srcContainer).removeAllViews();
                }
                adContainer.removeAllViews();
                adContainer.addView(item);
                // this.item is the creator's field, not the local AdView.
                AdLifecycleTracker.onDisplayed(this.item);
                return rootView;
            }
        };
    }
}
