/*
 * Starts ad preloading and sets SDK options at application startup. initAds continues only when
 * the context's process name matches the current process name. It then loads ads for position -1
 * through AdSelector and starts fetching location information. initFacebookSdk and initMoPub
 * configure the Facebook and MoPub SDKs on their own and are independent of initAds.
 */
package com.apps.dream.love.messenger.ad.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.apps.dream.love.messenger.MyApplication;
import com.apps.dream.love.messenger.ad.infos.LocationInfos;
import com.apps.dream.love.messenger.ad.mode.InfoFetcher;
import com.apps.dream.love.messenger.ad.mode.LocationHelper;
import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.mopub.common.MoPub;

public class AdSdkInitializer {
    public static void initAds(Context context) {
        // Continue only when both process names match
        String packageName = ProcessUtils.getProcessName(context);
        if (packageName == null || !packageName.equalsIgnoreCase(ProcessUtils.getCurrentProcessName())) {
            return;
        }

        // Ad loading is started before the location fetch.
        AdSelector.getInstance().loadAds(-1);
        loadLocationAds(context);
    }

    public static void initFacebookSdk(MyApplication application) {
        FacebookSdk.sdkInitialize(application.getApplicationContext(), "YOUR_FACEBOOK_APP_ID");
        AppEventsLogger.activateApp(application);
    }

    public static void initMoPub() {
        // TRUNCATED awareness makes MoPub cut reported coordinates down to the precision set on
        // the next line, here 4 decimal places.
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        MoPub.setLocationPrecision(4);
    }

    private static void loadLocationAds(Context context) {
        LocationInfos infos = new LocationInfos();
        // The tag passed to InfoFetcher is the simple class name of the application context.
        String tag = context.getApplicationContext().getClass().getSimpleName();
        // A fetch runs in both branches; location is requested first only when no country is known
        // yet.
        if (TextUtils.isEmpty(infos.getCountryOrDefault())) {
            LocationHelper.getInstance().requestLocation();
            InfoFetcher.getInstance(context, tag).fetch();
        } else {
            InfoFetcher.getInstance(context, tag).fetch();
        }
    }
}
