package com.apps.dream.love.messenger.ad.analytics;

public class AdTypeChecker {
    /**
     * Only styles 32, 34, 35 and 37 are supported; every other value returns false.
     */
    public static boolean isSupportedType(int style) {
        boolean isSupported = false;
        switch (style) {
            case 32:
                isSupported = true;
                break;
            case 34:
                isSupported = true;
                break;
            case 35:
                isSupported = true;
                break;
            case 37:
                isSupported = true;
                break;
            default:
                isSupported = false;
        }

        return isSupported;
    }

    /**
     * Returns true for every style.
     */
    public static boolean isEnabled(int style) {
        return true;
    }
}
