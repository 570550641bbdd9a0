/*
 * Singleton cache of items whose loading failed, keyed by view parameter. Adding notifies
 * observers with the item, and removal only drops the item from its list without moving it to any
 * other stage.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

public class ErrorCache extends AdCache<AdViewParameter, AdItem> {

  private static final ErrorCache instance = new ErrorCache();

  @Override protected void add(AdItem value) {
    addAndNotify(value);
  }

  @Override protected AdViewParameter getKey(AdItem value) {
    return getParameter(value);
  }

  @Override protected void beforeRemove(AdItem value) {
    handleRemove(value);
  }

  protected static ErrorCache getInstance() {
    synchronized (AdCache.class) {
      return instance;
    }
  }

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
   * Empty, so removing an errored item neither releases it nor requests new ads.
   */
  protected void handleRemove(AdItem item) {
  }
}
