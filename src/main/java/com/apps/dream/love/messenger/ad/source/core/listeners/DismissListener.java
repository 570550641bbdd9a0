package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

/**
 * Called from AdLifecycleTracker.onDismissed after the interstitial cool-down bookkeeping.
 */
public interface DismissListener {

    void onDismiss(AdItem item);

}
