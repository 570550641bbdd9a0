package com.apps.dream.love.messenger.ad.analytics;

public class AdTypeChecker {
    /**
     * Only positions 32, 34, 35 and 37 use the native layout without an image; every other value
     * returns false.
     */
    public static boolean usesNoImageLayout(int position) {
        boolean noImage = false;
        switch (position) {
            case 32:
                noImage = true;
                break;
            case 34:
                noImage = true;
                break;
            case 35:
                noImage = true;
                break;
            case 37:
                noImage = true;
                break;
            default:
                noImage = false;
        }

        return noImage;
    }

    /**
     * Returns true for every position.
     */
    public static boolean isEnabled(int position) {
        return true;
    }
}
