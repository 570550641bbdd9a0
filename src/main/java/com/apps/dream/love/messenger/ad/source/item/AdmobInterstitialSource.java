/*
 * Holds a loaded AdMob InterstitialAd as an ad item. Its view builder makes no view: binding the
 * data calls show and returns null, so callers must accept a null view. destroy releases nothing.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialSource extends AdItem {

    public AdmobInterstitialSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AdViewCreator(this, context) {
            @Override
            public View createView(ViewGroup parent) {
                return null;
            }

            @Override
            public View createViewFromData(Object data) {
                // Binding is what puts the interstitial on screen. Unlike the banner items,
                // nothing is reported to AdLifecycleTracker here.
                InterstitialAd item = (InterstitialAd) data;
                item.show();
                return null;
            }
        };
    }
}
