package com.apps.dream.love.messenger.ad.util;

import com.apps.dream.love.messenger.ad.analytics.AdSettings;

public class AdConfig {

    /**
     * Remote seconds after which a shown Facebook interstitial of position 8 finishes the app's
     * screens; 0 (the default) means never.
     */
    public static int getRemoteFbIntShowTime() {
        return AdSettings.prefs().getInt("fb_int_show_time", 0);
    }
}
