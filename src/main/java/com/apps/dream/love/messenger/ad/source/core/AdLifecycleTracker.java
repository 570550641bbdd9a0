/*
 * Static hooks that record an ad's load, error, display, click and dismiss events. Each hook
 * stamps the current time on the AdItem, then logs through AdStatistics; displays, clicks and
 * dismissals also run the listener the item returns for that event. Loads and errors also put the
 * item into the Loaded or Error pool. Two static fields shared by all callers track interstitials
 * only: display sets a showing flag, and dismiss clears it and records the dismiss time.
 * isReadyToShow reads both, and AdSelector uses it to hold back interstitials.
 */
package com.apps.dream.love.messenger.ad.source.core;

import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.core.listeners.ClickListener;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.core.listeners.DisplayListener;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

public final class AdLifecycleTracker {
    /**
     * Epoch milliseconds of the latest interstitial dismissal; it stays 0 until the first one,
     * which keeps the time check in isReadyToShow passing from the start.
     */
    private static long lastDismissTime = 0L;
    private static boolean interstitialShowing = false;

    public static void onLoaded(int position, AdItem item) {
        // The item is stamped before it enters the Loaded pool, so anything that reads it from
        // that pool sees its load time.
        item.setLoadTime(System.currentTimeMillis());
        AdViewPool.Loaded.addAd(item);
        AdStatistics.logAdLoaded(item);
        AdStatistics.logPositionLoaded(position, item.getViewParameter().getAdSource(), item.getViewParameter().getAdType());
    }

    /**
     * Follows the same steps as onLoaded, but the item goes to the Error pool and the message is
     * passed to both logs; no listener is called here.
     */
    public static void onError(int position, AdItem item, String message) {
        item.setErrorTime(System.currentTimeMillis());
        AdViewPool.Error.addAd(item);
        AdStatistics.logAdError(item, message);
        AdStatistics.logPositionError(position, item.getViewParameter().getAdSource(), item.getViewParameter().getAdType(), message);
    }

    /**
     * Only interstitials set the showing flag. Show counts: sources 2, 8 and 12 increment counter
     * 2, sources 3 and 9 increment counter 3, and any other source increments nothing.
     */
    public static void onDisplayed(AdItem item) {
        // The display time must be set first because the position log below reads it back through
        // getDisplayTime.
        item.setDisplayTime(System.currentTimeMillis());
        markShowing(item);
        AdStatistics.logAdDisplayed(item);
        AdStatistics.logPositionDisplayed(item.getPosition(), item.getViewParameter().getAdSource(), item.getViewParameter().getAdType(), item.getDisplayTime());
        DisplayListener displayListener = item.getListener(DisplayListener.class);
        if (displayListener != null) {
            displayListener.onDisplay(item);
        }
        switch (item.getViewParameter().getAdSource()) {
            case 2:
            case 8:
            case 12:
                AdSettings.incrementAdShowCount(2);
                break;
            case 3:
            case 9:
                AdSettings.incrementAdShowCount(3);
            break;
        }
    }

    /**
     * Clicks change no tracker state, so they never affect isReadyToShow.
     */
    public static void onClicked(AdItem item) {
        item.setClickTime(System.currentTimeMillis());
        AdStatistics.logAdClicked(item);
        AdStatistics.logPositionClicked(item.getPosition(), item.getViewParameter().getAdSource(), item.getViewParameter().getAdType());
        ClickListener clickListener = item.getListener(ClickListener.class);
        if (clickListener != null){
            clickListener.onClick(item);
        }
    }

    /**
     * Dismissing an interstitial clears the showing flag and records its dismiss time as the start
     * of the cool-down.
     */
    public static void onDismissed(AdItem item){
        // setDismissTime must run before rememberDismissTime, which copies the value from
        // getDismissTime into lastDismissTime.
        item.setDismissTime(System.currentTimeMillis());
        rememberDismissTime(item);
        clearShowing(item);
        AdStatistics.logPositionDismissed(item.getPosition(), item.getViewParameter().getAdSource(), item.getViewParameter().getAdType());
        DismissListener dismissListener = item.getListener(DismissListener.class);
        if (dismissListener != null){
            dismissListener.onDismiss(item);
        }
    }

    /**
     * True only when more than 6000 ms have passed since the last interstitial dismissal and no
     * interstitial is showing. Example: dismissed at t=10000 means ready from t=10001+6000=16001.
     * At start lastDismissTime is 0, so only the showing flag blocks.
     */
    public static boolean isReadyToShow() {
        return (System.currentTimeMillis() - lastDismissTime) > 6 * 1000 && !interstitialShowing;
    }

    private static void rememberDismissTime(AdItem item) {
        if (item.isInterstitial()){
            lastDismissTime = item.getDismissTime();
        }
    }

    /**
     * markShowing and clearShowing pair up on interstitials only, so a banner dismissal cannot
     * release a showing interstitial.
     */
    private static void markShowing(AdItem item) {
        if (item.isInterstitial()){
            interstitialShowing = true;
        }
    }

    private static void clearShowing(AdItem item) {
        if (item.isInterstitial()){
            interstitialShowing = false;
        }
    }

}
