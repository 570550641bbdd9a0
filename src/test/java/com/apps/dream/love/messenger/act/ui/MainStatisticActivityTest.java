/*
 * Robolectric tests of the launch statistics screen, its tap, clear and usage-access flows, and
 * the settings switch for the ongoing notification. Each test starts from an empty launch table
 * and cleared default preferences. It installs packages with launcher activities through the
 * shadow package manager, seeds launch records directly in AdCacheDatabase and reads rows back
 * from the laid-out list children. Looper idles after setup and after taps let posted work, such
 * as interstitial display, finish before the asserts run.
 */
package com.apps.dream.love.messenger.act.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.Helpers;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainStatisticActivityTest {

    /**
     * Launcher component that install creates for the first package, compared with the intent a
     * tap starts.
     */
    private static final ComponentName LAUNCHER = new ComponentName("com.whatsapp", "com.whatsapp.Main");
    /**
     * Fixed epoch time in milliseconds, so launch times and their formatted text stay the same on
     * every run.
     */
    private static final long T = 1_700_000_000_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        // Wiping both keeps launch counts and the watched set left by earlier tests out of this
        // test's results.
        AdCacheDatabase.getInstance().resetLaunchTable();
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    /** Installs a package with a launcher activity. */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher intent filter makes the package launchable, which a tap needs in order to
        // start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Saves one launch record per time given, so three times count as three launches.
     */
    private static void launches(String pkg, long... times) {
        for (long time : times) {
            AdCacheDatabase.getInstance().saveLaunchRecord(new LaunchRecord(pkg, time));
        }
    }

    private static MainStatisticActivity openMain() {
        MainStatisticActivity main = Robolectric.buildActivity(MainStatisticActivity.class).setup().get();
        // Idling runs the work posted to the main looper during setup before any rows are read.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static ListView list(Activity main) {
        return (ListView) main.findViewById(R.id.app_usage_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each shown row as "name count percent time". */
    private static List<String> rows(Activity main) {
        ListView list = list(main);
        List<String> rows = new ArrayList<>();
        // Reads the laid-out children rather than the adapter, so only rows actually shown are
        // counted; each row must have a logo drawable.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue(((ImageView) row.findViewById(R.id.logo)).getDrawable() != null);
            rows.add(text(row, R.id.app_name) + " " + text(row, R.id.launch_count) + " "
                    + text(row, R.id.launch_percent) + " " + text(row, R.id.launch_time));
        }
        return rows;
    }

    // One row per installed watched package, highest count first; uninstalled ones skipped.
    @Test
    public void statisticsListInstalledWatchedPackages() {
        install("com.whatsapp", "WhatsApp");
        install("org.telegram.messenger", "Telegram");
        launches("com.whatsapp", T);
        // The times are given out of order, and the row shows the latest, T + 300000. Percents use
        // only the shown rows: 3 of 4 launches is 75% and 1 of 4 is 25%. The third package is not
        // installed and adds no row.
        launches("org.telegram.messenger", T + 100_000, T + 300_000, T + 200_000);
        launches("com.viber.voip", T);
        // The pattern and the default time zone must match the screen's time text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(Arrays.asList("Telegram 3 75% " + format.format(new Date(T + 300_000)),
                "WhatsApp 1 25% " + format.format(new Date(T))), rows(openMain()));
    }

    // A tap shows interstitial 9, then starts the app's launcher and records the launch
    // (usage access not allowed); a second tap while no interstitial is ready launches at once.
    @Test
    public void tapShowsInterstitialThenLaunchesApp() throws Exception {
        install("com.whatsapp", "WhatsApp");
        // Usage access is denied, which is the case where the tap records the launch itself.
        Helpers.usageMode(AppOpsManager.MODE_IGNORED);
        // Waits for an interstitial in pool 9 so the first tap has one to show.
        Helpers.waitUntil(() -> AdViewService.isAdLoaded(9));
        List<AdItem> interstitials = Helpers.interstitialsShown();
        MainStatisticActivity main = openMain();
        ShadowActivity shadow = shadowOf(main);
        ListView list = list(main);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Nothing starts until the looper runs the interstitial display.
        assertNull(shadow.getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals(1, interstitials.size());
        assertEquals(LAUNCHER, shadow.getNextStartedActivity().getComponent());
        assertEquals(1, AdCacheDatabase.getInstance().getLaunchRecord("com.whatsapp").getLaunchCount());

        Helpers.usageMode(AppOpsManager.MODE_ALLOWED);
        // No interstitial is ready now, so the launch is immediate; with usage access allowed, the
        // tap adds no record and the count stays 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(LAUNCHER, shadow.getNextStartedActivity().getComponent());
        assertEquals(1, AdCacheDatabase.getInstance().getLaunchRecord("com.whatsapp").getLaunchCount());
    }

    // Long-press opens the clear dialog; its positive button clears launches and watched set.
    @Test
    public void clearDialogResetsStatistics() {
        install("com.whatsapp", "WhatsApp");
        install("com.example.chat", "Chat");
        // Marks both packages as watched under watching_package, so both rows are listed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet("watching_package",
                new HashSet<>(Arrays.asList("com.whatsapp", "com.example.chat"))).commit();
        launches("com.whatsapp", T);
        launches("com.example.chat", T, T + 100_000);
        MainStatisticActivity main = openMain();
        ListView list = list(main);
        assertEquals(2, list.getChildCount());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The effects of the clear reach the list only after the looper runs.
        ShadowLooper.idleMainLooper();
        // With the watched set removed, the second package drops out; the first stays with a zero
        // count, 0% and empty time text.
        assertEquals(Arrays.asList("WhatsApp 0 0% "), rows(main));
        assertEquals(0, AdCacheDatabase.getInstance().getLaunchRecord("com.example.chat").getLaunchCount());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("watching_package"));
    }

    // With a usage-access screen and no access, the dialog's ENABLE opens it for 4096.
    @Test
    public void asksForUsageAccess() {
        // Registers a settings activity for the usage-access action so the intent the dialog sends
        // resolves.
        Helpers.addUsageAccessScreen();
        Helpers.usageMode(AppOpsManager.MODE_IGNORED);
        MainStatisticActivity main = openMain();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, asked.intent.getAction());
        assertEquals(4096, asked.requestCode);
    }

    // The settings switch posts/cancels ongoing notification 1002, whose every tap opens
    // SplashActivity. (Only created: its switch is wired in onCreate.)
    @Test
    public void settingsSwitchPostsAndCancelsNotification() throws Exception {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        Switch toggle = (Switch) settings.findViewById(R.id.notification_switch);
        // The switch starts on with cleared preferences; turning it off and then on again posts
        // notification 1002 afresh.
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        toggle.setChecked(true);
        Notification posted = notifications.getNotification(1002);
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Sending the PendingIntent twice checks that the first tap does not use it up.
        for (int tap = 0; tap < 2; tap++) {
            posted.contentIntent.send();
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        toggle.setChecked(false);
        assertNull(notifications.getNotification(1002));
        // Turning the switch off also stores false under notificationTypeKey; the default of true
        // makes this check fail if nothing was stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(MainStatisticActivity.notificationTypeKey, true));
    }
}
