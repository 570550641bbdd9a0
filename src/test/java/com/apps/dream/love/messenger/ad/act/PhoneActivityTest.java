/*
 * Checks the phone pop-up once ads for positions 21 and 27 are ready. It shows the number from its
 * intent, starts the dialer when its button is clicked and closes through the interstitial for 27.
 */
package com.apps.dream.love.messenger.ad.act;

import android.content.Intent;

import com.apps.dream.love.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.apps.dream.love.messenger.ad.act.ScreenAds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    @Test
    public void showsNumberOpensDialerAndClosesThroughInterstitial_J16() throws Exception {
        awaitReady(21);
        awaitReady(27);
        ActivityController<PhoneActivity> c = open(PhoneActivity.class, "number", "+1 555 0100").setup();
        PhoneActivity a = c.get();
        assertFalse(a.isFinishing());
        assertEquals("+1 555 0100", text(a, R.id.tv_number));
        // On this screen the view with id iv_sms is the call button, and clicking it starts
        // ACTION_CALL_BUTTON.
        a.findViewById(R.id.iv_sms).performClick();
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(closesThroughInterstitial(c, 27));
    }
}
