package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

/**
 * Called from AdLifecycleTracker.onDismissed after the type-four cool-down bookkeeping.
 */
public interface DismissListener {

    void onDismiss(AdItem item);

}
