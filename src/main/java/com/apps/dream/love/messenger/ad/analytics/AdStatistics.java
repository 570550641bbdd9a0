package com.apps.dream.love.messenger.ad.analytics;

import android.content.Context;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.core.app.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics events of the ad code, sent to the analytics agent with the application context.
 */
public class AdStatistics {

    private static Context context() {
        return AppManager.getInstance().getContext();
    }

    public static void logEvent(String event) {
        MobclickAgent.onEvent(context(), event);
    }

    public static void logEvent(String event, Map<String, String> values) {
        MobclickAgent.onEvent(context(), event, values);
    }

    public static void logException(Throwable e) {
        MobclickAgent.reportError(context(), e);
    }

    public static void logCount(String event, int position) {
        logEvent(event, positionMap(position));
    }

    public static void logSourceCount(String event, String value, int position) {
        HashMap<String, String> map = positionMap(position);
        map.put("value", value);
        logEvent(event, map);
    }

    public static void logAdLoaded(AdItem item) {
        logAd("ad_loaded", item, null);
    }

    public static void logAdError(AdItem item, String message) {
        logAd("ad_error", item, message);
    }

    public static void logAdDisplayed(AdItem item) {
        logAd("ad_displayed", item, null);
    }

    public static void logAdClicked(AdItem item) {
        logAd("ad_clicked", item, null);
    }

    public static void logPositionLoaded(int position, int source, int type) {
        logPosition("position_loaded", position, source, type, null);
    }

    public static void logPositionError(int position, int source, int type, String message) {
        logPosition("position_error", position, source, type, message);
    }

    public static void logPositionDisplayed(int position, int source, int type, long displayTime) {
        logPosition("position_displayed", position, source, type, String.valueOf(displayTime));
    }

    public static void logPositionClicked(int position, int source, int type) {
        logPosition("position_clicked", position, source, type, null);
    }

    public static void logPositionDismissed(int position, int source, int type) {
        logPosition("position_dismissed", position, source, type, null);
    }

    private static void logAd(String event, AdItem item, String message) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ad", String.valueOf(item.getViewParameter()));
        if (message != null) {
            map.put("message", message);
        }
        logEvent(event, map);
    }

    private static void logPosition(String event, int position, int source, int type, String extra) {
        HashMap<String, String> map = positionMap(position);
        map.put("source", AdFormatter.sourceName(source));
        map.put("type", AdFormatter.typeName(type));
        if (extra != null) {
            map.put("extra", extra);
        }
        logEvent(event, map);
    }

    private static HashMap<String, String> positionMap(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", AdFormatter.positionName(position));
        return map;
    }
}
