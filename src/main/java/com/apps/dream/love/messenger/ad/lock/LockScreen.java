package com.apps.dream.love.messenger.ad.lock;

public class LockScreen {

    /**
     * True while a lock screen of the app is showing.
     */
    public static boolean isShowing;
}
