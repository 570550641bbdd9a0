/*
 * Holds an AdMob NativeExpressAdView as an ad item, hands building and binding of its view to
 * AdMobNativeView, and releases the stored view in destroy.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.ad.source.view.AdMobNativeView;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdmobNativeExpressSource extends AdItem {

    public AdmobNativeExpressSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        // Data must be a NativeExpressAdView by now, since the result is used without a null
        // check.
        NativeExpressAdView ad = getDataAs(NativeExpressAdView.class);
        ad.destroy();
    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new AdMobNativeView(this, context);
    }
}
