package com.apps.dream.love.messenger.ad.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: waits for the ad preload, reads the ads reported shown, drives pop-up screens. */
public final class ScreenAds {

    /** Idles the main looper (bounded) until the position has a loaded ad and the 6 s interstitial pause is over. */
    public static void awaitReady(int position) throws InterruptedException {
        for (int i = 0; i < 200 && !(AdViewService.isAdLoaded(position) && AdLifecycleTracker.isReadyToShow()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("ad " + position, AdViewService.isAdLoaded(position) && AdLifecycleTracker.isReadyToShow());
    }

    /** Whether the analytics stand-in heard that an ad of the position was displayed. */
    public static boolean displayed(int position) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.matches("onEvent position_displayed .*position=" + AdFormatter.positionName(position) + "[,}].*")) {
                return true;
            }
        }
        return false;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Destroys the screen; true when its interstitial showed and then ExternalActivity opened. */
    public static boolean closesThroughInterstitial(ActivityController<?> c, int position) {
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return displayed(position) && next != null && next.getComponent().getClassName().equals(ExternalActivity.class.getName());
    }
}
