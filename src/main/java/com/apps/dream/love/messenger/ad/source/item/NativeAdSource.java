/*
 * Holds an Appnext NativeAd as an ad item, hands rendering to AppnextNativeView and releases the
 * ad in destroy.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;
import android.util.Log;

import com.appnext.nativeads.NativeAd;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.ad.source.view.AppnextNativeView;

public class NativeAdSource extends AdItem {

    public NativeAdSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        Log.i("TAG", "getRealAd");
        // Needs an Appnext NativeAd in data, used without a null check. The log tag above is the
        // literal "TAG".
        NativeAd ad = getDataAs(NativeAd.class);
        ad.destroy();

    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AppnextNativeView(this, context);
    }
}
