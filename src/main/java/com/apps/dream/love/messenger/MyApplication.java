package com.apps.dream.love.messenger;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.apps.dream.love.messenger.ad.analytics.AdSdkInitializer;
import com.apps.dream.love.messenger.core.app.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * onCreate initializes analytics and ad SDKs in a fixed order.
 */
public class MyApplication extends MultiDexApplication {

    public static int counter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.d("AdViewPool One", "startTime: " + System.currentTimeMillis());
            AppManager.getInstance().initUmeng(getApplicationContext());
            AppManager.getInstance().start(getApplicationContext());
            AppManager.getInstance().register(this);
            AppManager.getInstance().getTracker();
            Log.i("TAG", "startTime: " + System.currentTimeMillis());
            AdSdkInitializer.initFacebookSdk(this);
            AdSdkInitializer.initMoPub();
            AdSdkInitializer.initAds(getApplicationContext());
        } finally {
            // Runs even when a step above throws. The exception still propagates, so the remaining
            // SDK setup steps are skipped.
            Log.d("TAG", getClass().getSimpleName());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d("TAG", getClass().getSimpleName());
        // Android calls onTerminate only in emulated process environments, not on production
        // devices.
        MobclickAgent.onKillProcess(getApplicationContext());
    }


}
