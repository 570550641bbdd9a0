package com.apps.dream.love.messenger.act.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.Helpers;
import com.apps.dream.love.messenger.ad.act.ExitActivity;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveAppTest {

    // Back opens ExitActivity for 4097; cancelling keeps the main screen and fills its ad
    // container from the pool (empty here: the screen is not started yet); confirming closes it.
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Helpers.waitUntil(() -> AdViewService.isAdLoaded(33));
        MainStatisticActivity main = Robolectric.buildActivity(MainStatisticActivity.class).create().get();
        ViewGroup ads = (ViewGroup) main.findViewById(R.id.ad_bottom_container);
        assertEquals(0, ads.getChildCount());
        assertFalse(exitAnswer(main, R.id.exit_cancel));
        assertFalse(main.isFinishing());
        assertEquals(1, ads.getChildCount());
        assertTrue(exitAnswer(main, R.id.exit_confirm));
        assertTrue(main.isFinishing());
    }

    /** Presses Back, answers the exit screen with the button, hands its result back; true if OK. */
    private static boolean exitAnswer(MainStatisticActivity main, int button) {
        main.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(4097, exit.requestCode);
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        exitActivity.findViewById(button).performClick();
        int result = shadowOf(exitActivity).getResultCode();
        shadowOf(main).receiveResult(exit.intent, result, null);
        return result == Activity.RESULT_OK;
    }
}
