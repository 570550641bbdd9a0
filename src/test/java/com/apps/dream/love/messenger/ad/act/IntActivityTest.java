/*
 * Loads an ad for position 16 and shows it through AdViewService.showInterstitial. The test checks
 * that this starts IntActivity and that the screen displays the ad's title. Clicking close
 * finishes the screen, but the dismissal listener fires only once the activity is torn down.
 */
package com.apps.dream.love.messenger.ad.act;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.apps.dream.love.messenger.ad.AdTestSupport.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntActivityTest {

    // A Facebook native ad stored for position 16 is shown as an interstitial: IntActivity
    // opens with FacebookInterstitialView's view; closing it reports the dismissal to the listener.
    @Test
    public void j23_nativeAdShownFullScreenAndClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stores a record for position 16 with partner 2, style 3 and ad id n16, then waits until
        // the Loaded pool holds its item.
        load(16, 2, 3, "n16");
        // The flag is a one-element array because a lambda can only capture effectively final
        // locals, yet the listener must change it.
        boolean[] dismissed = {false};
        assertTrue(AdViewService.showInterstitial(16, app, item -> dismissed[0] = true));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<IntActivity> controller = Robolectric.buildActivity(IntActivity.class, started).setup();
        IntActivity screen = controller.get();
        // The title is "Ad " followed by the ad id, so "Ad n16" proves the screen shows the item
        // loaded above.
        assertEquals("Ad n16", ((TextView) screen.findViewById(R.id.nativeAdTitle)).getText().toString());
        assertFalse(dismissed[0]);

        screen.findViewById(R.id.int_close).performClick();
        assertTrue(screen.isFinishing());
        // The dismissal reaches the listener only while the activity is torn down. The flag is
        // therefore checked after destroy, not right after the close click.
        controller.pause().stop().destroy();
        assertTrue(dismissed[0]);
    }
}
