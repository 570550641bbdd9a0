/*
 * Singleton cache of items that reached the clicked stage, keyed by each item's view parameter.
 * Adding stores the item and notifies observers with it. Removing first releases the item and asks
 * AdSelector to load ads for its position, then takes it out of the list.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class ClickedCache extends AdCache<AdViewParameter, AdItem> {

  private static final ClickedCache instance = new ClickedCache();

  @Override protected void add(AdItem value) {
    addAndNotify(value);
  }

  @Override protected AdViewParameter getKey(AdItem value) {
    return getParameter(value);
  }

  @Override protected void beforeRemove(AdItem value) {
    handleRemove(value);
  }

  protected static ClickedCache getInstance() {
    synchronized (AdCache.class) {
      return instance;
    }
  }

  protected void addAndNotify(AdItem value) {
    super.add(value);
    // Observable only notifies after setChanged, so this order is needed, and the item is already
    // in its list when observers see it.
    setChanged();
    notifyObservers(value);
    clearChanged();
  }

  protected AdViewParameter getParameter(AdItem value) {
    return value.getViewParameter();
  }

  /**
   * A null item is skipped. Otherwise the item is released and AdSelector is asked to load ads for
   * its position.
   */
  protected void handleRemove(AdItem item) {
    if (item != null) {
      item.destroy();
      AdSelector.getInstance().loadAds(item.getPosition());
    }
  }
}
