/*
 * Wraps a loaded AdMob AdView as an ad item. Its view builder inflates a layout that holds an
 * ad_container, then moves the AdView into that container when data is bound and reports the
 * display to AdLifecycleTracker. destroy releases the same AdView.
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
import com.google.android.gms.ads.AdView;

public class AdmobBannerSource extends AdItem {
    public static final String TAG = AdmobBannerSource.class.getSimpleName();

    public AdmobBannerSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        Log.i(TAG, "getRealAd(AdView.class");
        // Data must already hold an AdView before destroy runs, because the result is used without
        // a null check.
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
                // createView must run before createViewFromData, which fills the adContainer found
                // here and returns this rootView.
                rootView = LayoutInflater.from(context).inflate(R.layout.m_layout_profit, parent, false);
                adContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
                return rootView;
            }

            @Override
            public View createViewFromData(Object data) {
                AdView item = (AdView) data;
                // A view can have only one parent, so the AdView is taken out of any earlier
                // container first. The cast assumes that parent is a FrameLayout.
                ViewParent srcContainer = item.getParent();
                if (srcContainer != null) {
                    ((FrameLayout) srcContainer).removeAllViews();
                }
                // Clears whatever this container showed before, so it holds at most one ad view.
                adContainer.removeAllViews();
                adContainer.addView(item);
                // this.item is the creator's field, not the local AdView that shadows the name.
                AdLifecycleTracker.onDisplayed(this.item);
                return rootView;
            }
        };
    }
}
