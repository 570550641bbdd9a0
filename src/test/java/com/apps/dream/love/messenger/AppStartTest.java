/*
 * Robolectric tests of app start-up. One test checks that the application setup registered the app
 * context, tracks activities so they can be finished together, initialised the Facebook SDK and
 * preloaded the ad pools. The other checks that the splash and quick-start screens both hand over
 * to the main screen and then finish. Log lines captured by ShadowLog serve as evidence of the SDK
 * calls and of the ad config fetch.
 */
package com.apps.dream.love.messenger;

import android.app.Activity;
import android.content.Intent;

import com.apps.dream.love.messenger.act.ui.HomeQucikStartActivity;
import com.apps.dream.love.messenger.act.ui.MainStatisticActivity;
import com.apps.dream.love.messenger.act.ui.SplashActivity;
import com.apps.dream.love.messenger.ad.act.ExitActivity;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.core.app.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns true when any message logged under the tag begins with the prefix, and false for a
     * tag with no messages.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    // MyApplication.onCreate (run by Robolectric for the test) sets up the app.
    @Test
    public void appStartSetsUpContextTrackingSdksAndAds() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), AppManager.getInstance().getContext());
        // A freshly set-up activity must be finished by finishActivities, which shows that
        // AppManager tracks started activities.
        Activity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        AppManager.getInstance().finishActivities();
        assertTrue(activity.isFinishing());
        assertTrue(logged("FacebookSdk", "sdkInitialize") && logged("AppEventsLogger", "activateApp"));
        // the preload fills the native (33) and interstitial (9) pools; the config fetch reports
        Helpers.waitUntil(() -> AdViewService.isAdLoaded(33) && AdViewService.isAdLoaded(9)
                && logged("MyApplication", "ad config"));
        // waitUntil gives up silently after about 5 s, so the conditions are asserted again to
        // fail the test on timeout.
        assertTrue(AdViewService.isAdLoaded(33) && AdViewService.isAdLoaded(9));
        assertTrue(logged("MyApplication", "ad config"));
    }

    // The launcher splash opens the main screen after its wait; the quick start at once.
    @Test
    public void splashAndQuickStartOpenMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the clock by 1.5 s so the splash's delayed start comes due.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertOpensMain(splash);
        assertOpensMain(Robolectric.buildActivity(HomeQucikStartActivity.class).setup().get());
    }

    /**
     * Checks that the next started intent targets MainStatisticActivity and that the screen
     * finished itself.
     */
    private static void assertOpensMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainStatisticActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
