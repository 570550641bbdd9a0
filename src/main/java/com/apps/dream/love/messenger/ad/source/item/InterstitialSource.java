/*
 * Holds an Appnext Interstitial as an ad item. Its view builder returns no view: binding the data
 * calls showAd, which displays the interstitial. destroy releases it.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class InterstitialSource extends AdItem {

    public InterstitialSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        Log.i("TAG", "Interstitial");
        // Data must already hold an Interstitial before destroy runs. The log tag above is the
        // literal string "TAG", not the class name.
        Interstitial interstitial = getDataAs(Interstitial.class);
        interstitial.destroy();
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
                // Returns null after showing, so any caller that places the result in a layout
                // must skip null.
                Interstitial item = (Interstitial) data;
                item.showAd();
                return null;
            }
        };
    }
}
