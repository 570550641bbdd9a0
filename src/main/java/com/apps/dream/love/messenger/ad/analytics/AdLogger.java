package com.apps.dream.love.messenger.ad.analytics;

import android.util.Log;

/**
 * Log lines of the ad code, handed to android.util.Log.
 */
public class AdLogger {

    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void debug(String tag, String msg) { Log.d(tag, msg); }
}
