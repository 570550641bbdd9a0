package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;

public class DisplayedCache extends AdCache<AdViewParameter, AdItem> {

  private static final DisplayedCache instance = new DisplayedCache();

  @Override protected void add(AdItem value) {
    addAndNotify(value);
  }

  @Override protected AdViewParameter getKey(AdItem value) {
    return getParameter(value);
  }

  @Override protected void beforeRemove(AdItem value) {
    handleRemove(value);
  }

  protected static DisplayedCache getInstance() {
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
   * Moves the item on by source group and type: clicked types go to Clicked (group three only once
   * clicked), interstitials go to Dismissed, anything else goes nowhere. The item must not be
   * null.
   */
  protected void handleRemove(AdItem item) {
    if (item.isFacebook()) {
      if (item.isNative() || item.isTypeSeven()) {
        AdViewPool.Clicked.addAd(item);
      } else if (item.isInterstitial()) {
        AdViewPool.Dismissed.addAd(item);
      }
    } else if (item.isSourceGroupThree()) {
      if ((item.isTypeSeven() || item.isBanner() || item.isTypeSix()) && item.isClicked()) {
        AdViewPool.Clicked.addAd(item);
      } else if (item.isInterstitial()) {
        AdViewPool.Dismissed.addAd(item);
      }
    }
  }

  /**
   * True if any item under the parameter has already been displayed; the opposite test of
   * LoadedCache.containsLoadable.
   */
  boolean containsDisplayable(AdViewParameter parameter) {
    List<AdItem> list = getList(parameter);
    if (list != null && !list.isEmpty()) {
      for (AdItem item : list) {
        if (parameter.equals(item.getViewParameter()) && item.isDisplayed()) {
          return true;
        }
      }
    }
    return false;
  }
}
