/*
 * Callbacks an AdLoader reports to: load done, each loaded AdItem, and a failure with detail text.
 */
package com.apps.dream.love.messenger.ad.source.supers;

public interface AdLoadListener {

    void onLoaded(AdLoader loader);

    void onLoadedItem(AdLoader loader, AdItem item);

    void onFailed(AdLoader loader, AdItem item, String extra);

}
