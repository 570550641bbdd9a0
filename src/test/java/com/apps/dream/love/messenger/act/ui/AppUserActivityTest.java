/*
 * Robolectric test of the installed-apps screen. It installs fake packages with sizes and launcher
 * activities, then checks loading, the user/system split, the size text, opening an app and the
 * interstitial shown before opening. Holding the main queue's lock stalls the background loader
 * mid-load, so a pause-resume cycle can be checked not to start a second load. Rows are built
 * through the list adapter and keyed by name and size.
 */
package com.apps.dream.love.messenger.act.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.ScreenAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUserActivityTest {

    /**
     * Shadow of the app's package manager, shared by install and by the package removal later in
     * the test.
     */
    private final ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

    private void install(String pkg, String label, int flags, long size) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_INSTALLED is always added; a caller passes FLAG_SYSTEM to put the package among the
        // system apps.
        info.applicationInfo.flags = flags | ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(pkg);
        // codeSize is the size the row shows, e.g. 2048 gives 2.0 KB.
        stats.codeSize = size;
        pm.addPackage(info, stats);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** The shown rows by "name size", each built by the list's adapter. */
    private static Map<String, View> rows(ListView list) {
        // TreeMap sorts its keys, so the key set prints alphabetically whatever order the adapter
        // uses.
        Map<String, View> rows = new TreeMap<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.put(((TextView) row.findViewById(R.id.app_name)).getText() + " " + ((TextView) row.findViewById(R.id.app_size)).getText(), row);
        }
        return rows;
    }

    @Test
    public void listsUserAndSystemAppsAndOpensThem_J10() throws Exception {
        // 3 << 20 is 3145728 bytes; divided by 1024 twice it gives 3.0 MB.
        install("com.example.chat", "Chat", 0, 3 << 20);
        install("com.example.notes", "Notes", 0, 2048);
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, 512);
        // Waits for interstitial 13 so the screen can display it after loading.
        ScreenAds.awaitReady(13);
        ActivityController<AppUserActivity> controller;
        Dialog progress;
        // holding the main queue keeps the loader from handing on its result: leaving and coming
        // back while it loads starts no second load or dialog
        synchronized (Looper.getMainLooper().getQueue()) {
            controller = Robolectric.buildActivity(AppUserActivity.class).setup();
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            controller.pause().stop().restart().start().resume();
            assertSame(progress, ShadowDialog.getLatestDialog());
        }
        AppUserActivity a = controller.get();
        ListView list = a.findViewById(R.id.user_listview);
        // Polls at most 200 times with 50 ms sleeps, about 10 s in all, for the loader dialog to
        // close.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(progress.isShowing());
        // the list is told of the loaded apps when they change, not only at the later refresh
        assertEquals(2, list.getCount());
        // Lets 300 ms of looper time pass so interstitial 13 is displayed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(ScreenAds.displayed(13));
        assertEquals("[Chat 3.0 MB, Notes 2.0 KB]", rows(list).keySet().toString());

        // The system tab shows only the package installed with FLAG_SYSTEM.
        a.findViewById(R.id.system_app).performClick();
        assertEquals("[Sys 512 B]", rows(list).keySet().toString());
        a.findViewById(R.id.user_app).performClick();

        // interstitial 20 is held back right after 13: the app opens at once
        rows(list).get("Chat 3.0 MB").performClick();
        assertEquals("com.example.chat", shadowOf(a).getNextStartedActivity().getPackage());
        // Removing the package after its row was built makes the next tap reach an app that is no
        // longer installed.
        pm.removePackage("com.example.notes");
        rows(list).get("Notes 2.0 KB").performClick();
        assertEquals("This app has not been installed！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ScreenAds.awaitReady(20);
        rows(list).get("Chat 3.0 MB").findViewById(R.id.btn_open).performClick();
        // With interstitial 20 ready, the open button defers the launch until the interstitial has
        // shown on the next looper pass.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenAds.displayed(20));
        assertEquals("com.example.chat", shadowOf(a).getNextStartedActivity().getPackage());
    }
}
