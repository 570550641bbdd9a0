/*
 * Callback run by AdLifecycleTracker.onDisplayed before the source's show count is incremented.
 */
package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

public interface DisplayListener {

    void onDisplay(AdItem item);

}
