package com.apps.dream.love.messenger.ad.analytics;

/**
 * Readable names of positions, ad sources (AdSourceFactory's codes) and ad types for logs and
 * statistics.
 */
public class AdFormatter {

    public static String positionName(int position) {
        switch (position) {
            case -1: return "preload";
            case 3: return "unlock";
            case 8: return "external_int";
            case 9: return "launch_app_int";
            case 11: return "settings_int";
            case 12: return "free_apps_int";
            case 13: return "app_manager_int";
            case 19: return "menu_int";
            case 20: return "open_app_int";
            case 21: return "phone";
            case 22: return "sms";
            case 24: return "wifi";
            case 25: return "weather";
            case 26: return "weather_int";
            case 27: return "phone_int";
            case 28: return "sms_int";
            case 29: return "wifi_int";
            case 33: return "statistic";
            case 34: return "free_apps";
            case 35: return "free_app";
            case 36: return "settings";
            default: return "position_" + position;
        }
    }

    public static String sourceName(int source) {
        switch (source) {
            case 2: case 8: case 12: return "facebook";
            case 3: case 9: case 11: case 13: return "admob";
            case 14: return "mopub";
            case 15: return "appnext";
            default: return "source_" + source;
        }
    }

    public static String typeName(int type) {
        switch (type) {
            case 1: return "native_banner";
            case 2: return "banner";
            case 3: return "native";
            case 4: return "interstitial";
            default: return "type_" + type;
        }
    }
}
