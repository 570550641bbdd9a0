package com.apps.dream.love.messenger.ad.mode;

import com.apps.dream.love.messenger.R;

public class ThemeUtil {

    /**
     * The theme's background drawable.
     */
    public static int getBackgroundRes() {
        return R.drawable.theme_bg;
    }
}
