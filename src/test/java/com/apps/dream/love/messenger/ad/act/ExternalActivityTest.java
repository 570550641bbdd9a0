/*
 * Checks that ExternalActivity.launch queues that activity as a new task. The created screen shows
 * the interstitial for position 8 once the main looper runs, and then finishes. A second screen
 * built right after the dismissal finishes at once without showing an ad.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalActivityTest {

    @Test
    public void showsInterstitialThenCloses_J20() throws Exception {
        // Without a loaded ad for position 8 and the pause after the last interstitial, the screen
        // would close without showing anything.
        ScreenAds.awaitReady(8);
        ExternalActivity.launch();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExternalActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ExternalActivity a = Robolectric.buildActivity(ExternalActivity.class, intent).create().get();
        assertFalse(a.isFinishing());
        // The interstitial is shown from a posted task, so the screen is still open until the main
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenAds.displayed(8));
        assertTrue(a.isFinishing());
        // right after a dismissal no interstitial shows: it closes at once
        assertTrue(Robolectric.buildActivity(ExternalActivity.class, intent).create().get().isFinishing());
    }
}
