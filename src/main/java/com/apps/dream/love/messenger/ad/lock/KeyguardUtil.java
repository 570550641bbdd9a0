package com.apps.dream.love.messenger.ad.lock;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardUtil {

    public static boolean isLocked(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager.isKeyguardLocked();
    }
}
