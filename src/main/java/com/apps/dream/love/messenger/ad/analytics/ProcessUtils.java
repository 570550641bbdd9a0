package com.apps.dream.love.messenger.ad.analytics;

import android.app.Application;
import android.content.Context;

public class ProcessUtils {

    /**
     * The name of the app's main process.
     */
    public static String getProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }

    /**
     * The name of the process this code runs in.
     */
    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
