package com.apps.dream.love.messenger.ad.source.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Facebook loads wait 30 minutes after a recorded rate limit. */
@RunWith(RobolectricTestRunner.class)
public class AdTimingUtilsTest {

    @Test
    public void thirtyMinuteWindowFromRecordedTimestamp() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences p = context.getSharedPreferences("fb_graes23mn", Context.MODE_PRIVATE);
        p.edit().clear().commit();
        assertTrue(AdTimingUtils.checkAndResetTimeout(context));

        long before = System.currentTimeMillis();
        AdTimingUtils.recordTimestamp(context);
        long stored = p.getLong("fb_1002_hp_tm", -1);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
        assertFalse(AdTimingUtils.checkAndResetTimeout(context));

        p.edit().putLong("fb_1002_hp_tm", System.currentTimeMillis() - 29 * 60000L).commit();
        assertFalse(AdTimingUtils.checkAndResetTimeout(context));
        p.edit().putLong("fb_1002_hp_tm", System.currentTimeMillis() - 31 * 60000L).commit();
        assertTrue(AdTimingUtils.checkAndResetTimeout(context));
        assertEquals(0L, p.getLong("fb_1002_hp_tm", -1));
        assertTrue(AdTimingUtils.checkAndResetTimeout(context));
    }
}
