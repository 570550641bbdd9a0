package com.apps.dream.love.messenger.receivers.ui;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.apps.dream.love.messenger.Helpers;
import com.apps.dream.love.messenger.act.ui.MainStatisticActivity;
import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        AdCacheDatabase.getInstance().resetLaunchTable();
    }

    /** Creates the service, adds events stamped after its creation, and runs its checks. */
    private long runWithEvents(Intent start, String... packages) throws InterruptedException {
        Robolectric.buildService(StatisticService.class, start).create().startCommand(0, 1);
        long time = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        for (String pkg : packages) {
            usage.addEvent(pkg, time, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        usage.addEvent("com.whatsapp", time, UsageEvents.Event.MOVE_TO_BACKGROUND);
        Thread.sleep(5); // the check's end time must pass the events' time
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return time;
    }

    // MainStatisticActivity starts the service; a watched package's foreground event is saved once.
    @Test
    public void recordsLaunchesOfWatchedPackages() throws Exception {
        Helpers.usageMode(AppOpsManager.MODE_ALLOWED);
        MainStatisticActivity main = Robolectric.buildActivity(MainStatisticActivity.class).create().get();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(StatisticService.class.getName(), start.getComponent().getClassName());
        long time = runWithEvents(start, "com.whatsapp", "com.example.other");
        LaunchRecord record = AdCacheDatabase.getInstance().getLaunchRecord("com.whatsapp");
        assertEquals(1, record.getLaunchCount());
        assertEquals(time, record.getLaunchTime());
        assertEquals(0, AdCacheDatabase.getInstance().getLaunchRecord("com.example.other").getLaunchCount());
    }

    // Without usage access nothing is recorded.
    @Test
    public void recordsNothingWithoutUsageAccess() throws Exception {
        Helpers.usageMode(AppOpsManager.MODE_IGNORED);
        runWithEvents(new Intent(app, StatisticService.class), "com.whatsapp");
        assertEquals(0, AdCacheDatabase.getInstance().getLaunchRecord("com.whatsapp").getLaunchCount());
    }
}
