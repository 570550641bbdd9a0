package com.apps.dream.love.messenger.ad.analytics;

import android.content.Context;
import android.net.Uri;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.core.app.AppManager;

public class AppInfo {

    public static String getPackageName() {
        return AppManager.getInstance().getContext().getPackageName();
    }

    public static Uri getPrivacyUri(Context context) {
        return Uri.parse(context.getString(R.string.privacy_url));
    }

    /**
     * Remote switch "ad_enabled", on until the remote config turns it off.
     */
    public static boolean isAdEnabled() {
        return AdSettings.prefs().getBoolean("ad_enabled", true);
    }

    /**
     * Keeps a placement id that Facebook refused with error 1203; the marked ids are stored joined.
     */
    public static void markKey(Context context, String key) {
        String marked = getMarkedKeys(context);
        if (!marked.contains(key)) {
            context.getSharedPreferences(AdSettings.PREFS, Context.MODE_PRIVATE).edit()
                    .putString("marked_keys", marked + key + ";").apply();
        }
    }

    /**
     * The placement ids stored by markKey, empty when none.
     */
    public static String getMarkedKeys(Context context) {
        return context.getSharedPreferences(AdSettings.PREFS, Context.MODE_PRIVATE).getString("marked_keys", "");
    }
}
