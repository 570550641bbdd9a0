package com.apps.dream.love.messenger;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;

import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Device set-up and waits shared by the tests. */
public final class Helpers {

    /** Lets the usage-stats app op of this app be allowed or not. */
    public static void usageMode(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Installs a settings screen answering Settings.ACTION_USAGE_ACCESS_SETTINGS. */
    public static void addUsageAccessScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.UsageAccess");
        IntentFilter filter = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
    }

    /** Idles the main looper (worker threads post to it) until the condition holds, at most 5 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Collects the interstitials displayed from now on. */
    public static List<AdItem> interstitialsShown() {
        List<AdItem> shown = new ArrayList<>();
        AdViewPool.Displayed.addObserver((o, item) -> {
            if (((AdItem) item).isInterstitial()) {
                shown.add((AdItem) item);
            }
        });
        return shown;
    }
}
