/*
 * Singleton backup pool of loaded items, keyed by view parameter, whose observers hear of every
 * added item. Removing an item first hands it to the Displayed pool and then drops it from this
 * list. Taking an ad out of Loaded is therefore how it becomes displayed.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;

/**
 * 备用缓存池
 */
public class LoadedCache extends AdCache<AdViewParameter, AdItem> {

  private static final LoadedCache instance = new LoadedCache();

  @Override protected void add(AdItem value) {
    addAndNotify(value);
  }

  @Override protected AdViewParameter getKey(AdItem value) {
    return getParameter(value);
  }

  @Override protected void beforeRemove(AdItem value) {
    handleRemove(value);
  }

  protected static LoadedCache getInstance() {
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
   * Runs before the list removal, so for a moment the item sits in both pools, and Displayed's
   * observers are notified while it is still listed here.
   */
  protected void handleRemove(AdItem item) {
    AdViewPool.Displayed.addAd(item);
  }

  /**
   * True if any item under the parameter is not yet displayed; AdViewPrepareTask counts such
   * an item as unused.
   */
  boolean containsLoadable(AdViewParameter parameter) {
    List<AdItem> list = getList(parameter);
     if (list != null && !list.isEmpty()) {
      for (AdItem item : list) {
        // Each item's own parameter is compared again even though the list was found under that
        // key, and the display flag decides the answer.
        if (parameter.equals(item.getViewParameter()) && !item.isDisplayed()) {
          return true;
        }
      }
    }

    return false;
  }
}
