/*
 * Requests one MoPub native ad for the parameter's ad unit id and returns it through an
 * AdLoadListener wrapped in a MopubNativeSource. The network listener is supplied to the
 * MoPubNative constructor and a MoPubNativeRenderer is registered before the request is made. No
 * lifecycle events are tracked here.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.item.MopubNativeSource;
import com.apps.dream.love.messenger.ad.source.helper.MoPubNativeRenderer;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeAdapter extends AdLoader {

    public MoPubNativeAdapter(AdViewParameter parameter) {
        super(parameter);
    }

    @Override
    public void doLoad(Context context, final AdLoadListener listener) {

        final MopubNativeSource source = new MopubNativeSource(getPosition(), getParameter());

        MoPubNative mpn = new MoPubNative(context, getParameter().getAdId(), new MoPubNative.MoPubNativeNetworkListener() {

            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                source.setData(nativeAd);
                listener.onLoadedItem(MoPubNativeAdapter.this, source);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // The reason is the name of the NativeErrorCode enum constant.
                listener.onFailed(MoPubNativeAdapter.this, source, errorCode.name());
            }
        });

        // Registered before makeRequest so the renderer is in place when the request is made.
        mpn.registerAdRenderer(new MoPubNativeRenderer());
        mpn.makeRequest();

    }
}
