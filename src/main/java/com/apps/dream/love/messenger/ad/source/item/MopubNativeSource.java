/*
 * Holds a MoPub NativeAd as an ad item, hands rendering to MoPubNativeView and releases the ad in
 * destroy.
 */
package com.apps.dream.love.messenger.ad.source.item;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewCreator;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.ad.source.view.MoPubNativeView;
import com.mopub.nativeads.NativeAd;

public class MopubNativeSource extends AdItem {

    public MopubNativeSource(int position, AdViewParameter parameter) {
        super(position, parameter);
    }

    @Override
    public boolean isExpired() {
        // Always false, so this item never reports itself expired.
        return false;
    }

    @Override
    public void destroy() {
        // Data must be a MoPub NativeAd here, because the result is used without a null check.
        NativeAd ad = getDataAs(NativeAd.class);
        ad.destroy();

    }

    @Override
    public AdViewCreator getViewBuilder(Context context) {
        return new MoPubNativeView(this, context);
    }
}
