/*
 * Loads one Facebook Audience Network native ad for the parameter's placement id after three
 * guards. An empty id fails, a false AdTimingUtils.checkAndResetTimeout returns onLoaded with no
 * item, and an id marked in AdTimingUtils fails after AppInfo marks it again. It then logs the
 * package and id, attaches a listener and loads. Load results go to the listener and clicks to
 * AdLifecycleTracker.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;
import android.text.TextUtils;

import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.source.item.FacebookNativeSource;
import com.apps.dream.love.messenger.ad.source.helper.AdTimingUtils;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.HashMap;

public class FacebookNativeAdapter extends AdLoader {

    public FacebookNativeAdapter(AdViewParameter parameter) {
        super(parameter);
    }

    @Override
    public long getTimeout() {
        return 1000 * 15;
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        String placementId = getParameter().getAdId();
        final FacebookNativeSource source = new FacebookNativeSource(getPosition(), getParameter());
        if (TextUtils.isEmpty(placementId)) {
            // The source is created before this check, so even this early failure has one to
            // report.
            listener.onFailed(this, source, "key为空");
            return;
        }

        if (!AdTimingUtils.checkAndResetTimeout(context)) {
            listener.onLoaded(this);
            return;
        }

        if (AdTimingUtils.isKeyMarked(context, placementId)) {

            AppInfo.markKey(context, placementId);

            listener.onFailed(FacebookNativeAdapter.this, source, "这是一个被标记的1203key");

            return;

        }

        HashMap<String, String> values = new HashMap<>();
        // The value joins the package name and id with an underscore, e.g. "com.example.app_123".
        values.put("pkg_and_id", AppInfo.getPackageName() + "_" + placementId);
        AdStatistics.logEvent("current_pkg_and_fbappid", values);

        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Only the too-frequent code records a timestamp here; no error code marks the
                // placement id in this loader.
                listener.onFailed(FacebookNativeAdapter.this, source, "" + error.getErrorCode());

                if (error.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE) {
                    AdTimingUtils.recordTimestamp(context);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Stores the callback's Ad argument rather than the nativeAd variable, before
                // notifying.
                source.setData(ad);
                listener.onLoadedItem(FacebookNativeAdapter.this, source);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLifecycleTracker.onClicked(source);
            }

            // Impressions are ignored.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
}
