/*
 * Loads one Facebook Audience Network 320x50 banner, guarded by checks that can end the attempt
 * before any request is made. doLoad fails for an empty placement id and reports onLoaded without
 * an item when AdTimingUtils.checkAndResetTimeout returns false. It also fails for a placement id
 * that AdTimingUtils reports as marked. Otherwise it logs the package and id, then loads. Error
 * callbacks record a timestamp through AdTimingUtils or mark the placement id through AppInfo.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;
import android.text.TextUtils;

import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.source.item.FacebookAdSource;
import com.apps.dream.love.messenger.ad.source.helper.AdTimingUtils;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;

public class FacebookBannerAdapter extends AdLoader {

    public FacebookBannerAdapter(AdViewParameter parameter) {
        super(parameter);
    }

    @Override
    public long getTimeout() {
        return 1000 * 15;
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        String placementId = getParameter().getAdId();

        final FacebookAdSource source = new FacebookAdSource(getPosition(), getParameter());
        if (TextUtils.isEmpty(placementId)) {
            listener.onFailed(this, source, "key为空");
            return;
        }

        // On a false result the listener gets onLoaded with no source instead of a failure, and no
        // request is sent.
        if(!AdTimingUtils.checkAndResetTimeout(context)) {
            listener.onLoaded(this);
            return;
        }

        if (AdTimingUtils.isKeyMarked(context, placementId)) {

            // A marked id is marked again through AppInfo before failing.
            AppInfo.markKey(context, placementId);

            listener.onFailed(FacebookBannerAdapter.this, source, "这是一个被标记的1203key");

            return;

        }

        HashMap<String, String> values = new HashMap<>();
        // The value is the package name, an underscore, then the id; package com.example.app with
        // id 123 logs "com.example.app_123".
        values.put("pkg_and_id", AppInfo.getPackageName() + "_" + placementId);
        AdStatistics.logEvent("current_pkg_and_fbappid", values);

        final AdView adView = new AdView(context, placementId, AdSize.BANNER_320_50);
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // The listener is notified first; the timestamp and key marking below run after
                // it.
                listener.onFailed(FacebookBannerAdapter.this, source, "" + error.getErrorCode());

                if (error.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE) {
                    AdTimingUtils.recordTimestamp(context);
                }

                if (error.getErrorCode() == 1203) {

                    AppInfo.markKey(context, placementId);

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                source.setData(ad);
                listener.onLoadedItem(FacebookBannerAdapter.this, source);

            }

            @Override
            public void onAdClicked(Ad ad) {
                AdLifecycleTracker.onClicked(source);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }
}
