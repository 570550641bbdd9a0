/*
 * Singleton cache of items that reached the dismissed stage, keyed by view parameter, and it
 * behaves like the clicked cache. Adds notify observers with the item. Removal releases the item
 * and triggers a reload for its position before dropping it.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class DismissedCache extends AdCache<AdViewParameter, AdItem> {

  private static final DismissedCache instance = new DismissedCache();

  @Override protected void add(AdItem value) {
    addAndNotify(value);
  }

  @Override protected AdViewParameter getKey(AdItem value) {
    return getParameter(value);
  }

  @Override protected void beforeRemove(AdItem value) {
    handleRemove(value);
  }

  protected static DismissedCache getInstance() {
    synchronized (AdCache.class) {
      return instance;
    }
  }

  /**
   * Observers run synchronously inside this call on the caller's thread, which still holds the
   * Dismissed constant's lock when called through AdViewPool.
   */
  protected void addAndNotify(AdItem value) {
    super.add(value);
    setChanged();
    notifyObservers(value);
    clearChanged();
  }

  protected AdViewParameter getParameter(AdItem value) {
    return value.getViewParameter();
  }

  /**
   * Skips null. Releases the item, then asks AdSelector to load ads for the item's position.
   */
  protected void handleRemove(AdItem item) {
    if (item != null) {
      item.destroy();
      AdSelector.getInstance().loadAds(item.getPosition());
    }
  }
}
