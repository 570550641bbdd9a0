/*
 * Builds a popup menu of four screen entries under a given view. On a tap, it launches the
 * matching activity from the owning activity through MainStatisticActivity.launchActivity.
 */
package com.apps.dream.love.messenger.util.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.act.ui.AppUserActivity;
import com.apps.dream.love.messenger.act.ui.FreeAppsMenuActivity;
import com.apps.dream.love.messenger.act.ui.MainStatisticActivity;
import com.apps.dream.love.messenger.act.ui.SettingActivity;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;

/**
 * Popup under the anchor listing the four screens; an item's id is its index in SCREENS.
 */
public class TopPopupMenu implements PopupMenu.OnMenuItemClickListener {

    /**
     * SCREENS and TITLES are paired by index, so they must keep the same order; a TITLES shorter
     * than SCREENS throws in show.
     */
    private static final Class[] SCREENS = {MainStatisticActivity.class, AppUserActivity.class,
            FreeAppsMenuActivity.class, SettingActivity.class};
    private static final int[] TITLES = {R.string.top_menu_statistics, R.string.top_menu_app_manager,
            R.string.top_menu_free_apps, R.string.top_menu_settings};

    private final AdBaseActivity activity;

    public TopPopupMenu(AdBaseActivity activity) {
        this.activity = activity;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        for (int i = 0; i < SCREENS.length; i++) {
            // Index i serves as both the item id and the sort order, which keeps the entries in
            // array order.
            menu.getMenu().add(Menu.NONE, i, i, TITLES[i]);
        }
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the click as handled.
        MainStatisticActivity.launchActivity(activity, SCREENS[item.getItemId()]);
        return true;
    }
}
