/*
 * Drives the popup menu behind a screen's statistic button under Robolectric. It checks which
 * screens the menu opens and that an interstitial shows on the way back. Each pick clicks the
 * button, fires the latest popup's item listener and reads the intent the screen then started. The
 * main screen's own item starts nothing, while each other screen is reached with
 * statisticShowIntKey set.
 */
package com.apps.dream.love.messenger.util.ui;

import android.content.Intent;
import android.widget.PopupMenu;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.Helpers;
import com.apps.dream.love.messenger.act.ui.AppUserActivity;
import com.apps.dream.love.messenger.act.ui.FreeAppsMenuActivity;
import com.apps.dream.love.messenger.act.ui.MainStatisticActivity;
import com.apps.dream.love.messenger.act.ui.SettingActivity;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopPopupMenuTest {

    /** Picks the menu item from the screen's statistic button; returns the screen started, if any. */
    private static Intent pick(AdBaseActivity screen, int item) {
        screen.findViewById(R.id.statistic).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly through the shadow, standing in for a tap on the item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        // Robolectric hands out each started intent once and gives null when none is left, so each
        // pick sees only its own.
        return shadowOf(screen).getNextStartedActivity();
    }

    // Each other screen opens from the menu with the "show interstitial" mark, the current one
    // does not; arriving on the main screen so marked shows interstitial 19 (settings is only
    // created, as its resume would show interstitial 11 first).
    @Test
    public void menuOpensOtherScreens() throws Exception {
        MainStatisticActivity main = Robolectric.buildActivity(MainStatisticActivity.class).setup().get();
        Class[] screens = {AppUserActivity.class, FreeAppsMenuActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Items 1 to 3 map to screens[0] to screens[2]; item 0 is the main screen itself.
            Intent opened = pick(main, i + 1);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra(MainStatisticActivity.statisticShowIntKey, false));
        }
        assertNull(pick(main, 0));

        // Blocks until position 19 reports loaded, so that ad is ready before the return trip.
        Helpers.waitUntil(() -> AdViewService.isAdLoaded(19));
        List<AdItem> interstitials = Helpers.interstitialsShown();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        // Item 0 from settings gives the intent back to the main screen.
        Intent back = pick(settings, 0);
        Robolectric.buildActivity(MainStatisticActivity.class, back).setup();
        // Runs what is posted to the main looper, where the ad stubs deliver their callbacks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, interstitials.size());
    }
}
