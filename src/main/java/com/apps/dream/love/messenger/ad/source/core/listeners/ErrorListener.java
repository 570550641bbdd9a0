/*
 * Error callback type that ListenerRegistry stores and returns by kind.
 */
package com.apps.dream.love.messenger.ad.source.core.listeners;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;

public interface ErrorListener {

    void onError(AdItem item);


}
