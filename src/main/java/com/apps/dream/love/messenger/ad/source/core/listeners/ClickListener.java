/*
 * Callback run by AdLifecycleTracker.onClicked after the click is stamped and logged.
 */
package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

public interface ClickListener {

    void onClick(AdItem item);

}
