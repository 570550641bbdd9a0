package com.apps.dream.love.messenger.receivers.ui;

import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * While usage access is allowed, saves a LaunchRecord for each move-to-foreground event of a
 * watched package, looking every few seconds at the events since its last look.
 */
public class StatisticService extends Service {

    /**
     * Watched when "watching_package" is unset.
     */
    public static final Set<String> messengerPackages = new LinkedHashSet<>(Arrays.asList(
            "com.whatsapp", "com.facebook.orca", "com.facebook.mlite", "org.telegram.messenger",
            "com.viber.voip", "jp.naver.line.android", "com.tencent.mm", "com.skype.raider",
            "com.kakao.talk", "com.imo.android.imoim", "com.snapchat.android"));

    private static final long CHECK_INTERVAL = 5000;

    private final Handler handler = new Handler();

    private long lastCheckTime;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkUsageEvents();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public static boolean isUsageStatsAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageAccess(Context context) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Saves one launch of the record's package at the current time.
     */
    public static void recordAppUsage(Context context, LaunchRecord record) {
        AdCacheDatabase.getInstance().saveLaunchRecord(
                new LaunchRecord(record.getPackageName(), System.currentTimeMillis()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lastCheckTime = System.currentTimeMillis();
        handler.post(checkTask);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkUsageEvents() {
        long now = System.currentTimeMillis();
        if (isUsageStatsAllowed(this)) {
            Set<String> watched = PreferenceManager.getDefaultSharedPreferences(this)
                    .getStringSet("watching_package", messengerPackages);
            UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            UsageEvents events = manager.queryEvents(lastCheckTime, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.getNextEvent(event)) {
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && watched.contains(event.getPackageName())) {
                    AdCacheDatabase.getInstance().saveLaunchRecord(
                            new LaunchRecord(event.getPackageName(), event.getTimeStamp()));
                }
            }
        }
        lastCheckTime = now;
    }
}
