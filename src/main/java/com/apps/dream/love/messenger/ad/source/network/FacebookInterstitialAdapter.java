/*
 * Loads one Facebook Audience Network interstitial for the parameter's placement id behind three
 * guards. An empty id fails, a false AdTimingUtils.checkAndResetTimeout yields onLoaded without an
 * item, and a marked id fails after being marked again through AppInfo. Past the guards it logs
 * the package and id, then loads. Load results go to the listener, and display, dismiss and click
 * go to AdLifecycleTracker. The source's active flag is set on dismiss, error and click.
 */
package com.apps.dream.love.messenger.ad.source.network;

import android.content.Context;
import android.text.TextUtils;

import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.source.item.FacebookInterstitialSource;
import com.apps.dream.love.messenger.ad.source.helper.AdTimingUtils;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

public class FacebookInterstitialAdapter extends AdLoader {

    public FacebookInterstitialAdapter(AdViewParameter parameter) {
        super(parameter);
    }

    @Override
    public long getTimeout() {
        return 1000 * 15;
    }

    @Override
    public void doLoad(final Context context, final AdLoadListener listener) {
        String placementId = getParameter().getAdId();
        final FacebookInterstitialSource source = new FacebookInterstitialSource(getPosition(), getParameter());
        if (TextUtils.isEmpty(placementId)) {
            listener.onFailed(this, source, "key为空");
            return;
        }

        // A false result ends the attempt with onLoaded and no source, so no request is made.
        if(!AdTimingUtils.checkAndResetTimeout(context)) {
            listener.onLoaded(this);
            return;
        }
        if (AdTimingUtils.isKeyMarked(context, placementId)) {

            AppInfo.markKey(context, placementId);

            listener.onFailed(FacebookInterstitialAdapter.this, source, "这是一个被标记的1203key");

            return;

        }

        HashMap<String, String> values = new HashMap<>();
        // Logged as the package name, an underscore, then the placement id.
        values.put("pkg_and_id", AppInfo.getPackageName() + "_" + placementId);
        AdStatistics.logEvent("current_pkg_and_fbappid", values);

        final InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AdLifecycleTracker.onDisplayed(source);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // setActive(true) runs on dismiss, error and click but not on display or load, and
                // each time before the tracker or listener call.
                source.setActive(true);
                AdLifecycleTracker.onDismissed(source);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                source.setActive(true);
                // The listener is called first; then a too-frequent error records a timestamp and
                // code 1203 marks the placement id.
                listener.onFailed(FacebookInterstitialAdapter.this, source, "" + error.getErrorCode());

                if (error.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE) {
                    AdTimingUtils.recordTimestamp(context);
                }

                if (error.getErrorCode() == 1203) {

                    AppInfo.markKey(context, placementId);

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Stores the InterstitialAd itself, not the callback's Ad argument.
                source.setData(interstitialAd);
                listener.onLoadedItem(FacebookInterstitialAdapter.this, source);
            }

            @Override
            public void onAdClicked(Ad ad) {
                source.setActive(true);
                AdLifecycleTracker.onClicked(source);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
}
