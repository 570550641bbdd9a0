/*
 * Exercises the settings screen in one ordered Robolectric test. It reads the version label,
 * clicks the feedback and privacy rows and inspects the intents they start. Then it flips the
 * notification switch and checks that the choice lands in default shared preferences and is read
 * back by a newly built screen. Each getNextStartedActivity call takes the intent queued by the
 * click just before it, so the steps must stay in this order.
 */
package com.apps.dream.love.messenger.act.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Switch;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void versionFeedbackPrivacyAndNotificationSwitch_J13() {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // attached before anything is clicked.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.1.0", ((TextView) a.findViewById(R.id.tv_version_name)).getText().toString());

        a.findViewById(R.id.rl_feedback).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The feedback row wraps the mail intent in a chooser, so the actual send intent is read
        // from the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        a.findViewById(R.id.rl_privacy).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());

        Switch sw = a.findViewById(R.id.notification_switch);
        // The switch starts checked, which matches the preference read below with true as its
        // default when the key is absent.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean(MainStatisticActivity.notificationTypeKey, true));
        // A second instance reads the stored value during creation, so the change is shown to be
        // persisted and not just held by the old view.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.notification_switch)).isChecked());
    }
}
