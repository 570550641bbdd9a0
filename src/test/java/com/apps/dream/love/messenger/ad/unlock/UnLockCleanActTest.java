package com.apps.dream.love.messenger.ad.unlock;

import android.app.KeyguardManager;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.ExternalActivity;
import com.apps.dream.love.messenger.ad.act.ScreenAds;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.lock.LockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowKeyguardManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnLockCleanActTest {

    private static boolean closesAtOnce() {
        return Robolectric.buildActivity(UnLockCleanAct.class).create().get().isFinishing();
    }

    @Test
    public void showsAdAfterUnlockAndClosesToExternal_J19() throws Exception {
        ScreenAds.awaitReady(3);
        long before = System.currentTimeMillis();
        ActivityController<UnLockCleanAct> controller = Robolectric.buildActivity(UnLockCleanAct.class).setup();
        UnLockCleanAct a = controller.get();
        assertFalse(a.isFinishing());
        assertTrue(AdSettings.getUnlockTime() >= before);
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount() > 0);
        a.adClose(null);
        assertTrue(a.isFinishing());
        controller.destroy();
        assertEquals(ExternalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // Closes at once within 10 s of the last one, while the device is locked or the app's lock screen shows
    @Test
    public void closesWhenTooSoonOrLocked_J19() throws Exception {
        ScreenAds.awaitReady(3);
        ShadowKeyguardManager keyguard = shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class));
        AdSettings.setUnlockTime(System.currentTimeMillis() - 5_000);
        assertTrue(closesAtOnce());
        AdSettings.setUnlockTime(System.currentTimeMillis() - 60_000);
        keyguard.setKeyguardLocked(true);
        assertTrue(closesAtOnce());
        keyguard.setKeyguardLocked(false);
        LockScreen.isShowing = true;
        try {
            assertTrue(closesAtOnce());
        } finally {
            LockScreen.isShowing = false;
        }
        assertFalse(closesAtOnce());
    }
}
