package com.apps.dream.love.messenger.ad.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.apps.dream.love.messenger.core.app.AppManager;

/**
 * Ad switches and counters in the shared preferences "ad_settings". InfoFetcher writes the remote
 * switches there under the keys read here.
 */
public class AdSettings {

    public static final String PREFS = "ad_settings";

    public static SharedPreferences prefs() {
        return AppManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSmsIntOpen() {
        return prefs().getBoolean("sms_int_open", true);
    }

    public static boolean isPhoneIntOpen() {
        return prefs().getBoolean("phone_int_open", true);
    }

    public static boolean isWifiIntOpen() {
        return prefs().getBoolean("wifi_int_open", true);
    }

    public static boolean isWeatherIntOpen() {
        return prefs().getBoolean("weather_int_open", true);
    }

    public static long getUnlockTime() {
        return prefs().getLong("unlock_time", 0L);
    }

    public static void setUnlockTime(long time) {
        prefs().edit().putLong("unlock_time", time).apply();
    }

    public static void setLastUnlockShowTime(long time) {
        prefs().edit().putLong("last_unlock_show_time", time).apply();
    }

    public static void incrementAdShowCount(int source) {
        SharedPreferences p = prefs();
        p.edit().putInt("ad_show_count_" + source, p.getInt("ad_show_count_" + source, 0) + 1).apply();
    }

    /**
     * 1 (whole ad), 2 or 3 (smaller click areas) per position, remote key "click_zone_POSITION".
     */
    public static int getAdClickZone(int position) {
        return prefs().getInt("click_zone_" + position, 1);
    }
}
