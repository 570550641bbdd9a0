/*
 * Maps each lifecycle stage of an ad to one singleton cache. Every method switches on the
 * constant's State and forwards to LoadedCache, ErrorCache, DisplayedCache, ClickedCache or
 * DismissedCache. Adding an item stores it under its view parameter and notifies that cache's
 * observers. Removing runs the cache's hook, which can add the item to another constant's pool, so
 * items flow from Loaded to Displayed and onward. Each method synchronizes on its own constant, so
 * moving an item between stages takes the second constant's lock while the first is still held.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import android.util.Log;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;
import java.util.Observer;

/**
 * 广告相关状态 , pool 都继承于 AdCache
 * 缓存管理操作
 * 包括ClickedCache、DisplayedCache、DismissedCache、ErrorCache、LoadedCache
 */
public enum AdViewPool {

  /**
   * Each constant is bound to exactly one State, and the switches below rely on that pairing to
   * pick the backing cache.
   */
  Loaded(State.LoadedState),
  Error(State.ErrorState),
  Displayed(State.DisplayedState),
  Clicked(State.ClickedState),
  Dismissed(State.DismissedState);

  private State state;

  AdViewPool(State state) {
    this.state = state;
  }

  /**
   * Adds the item to this stage's cache, which notifies its observers with the item. It then logs
   * the count for the item's view parameter together with position, source, type, ad id and cache
   * id.
   */
  public synchronized void addAd(AdItem item) {
    String position = AdFormatter.positionName(item.getPosition());
    String source = AdFormatter.sourceName(item.getViewParameter().getAdSource());
    String adType = AdFormatter.typeName(item.getViewParameter().getAdType());
    String adid = item.getViewParameter().getAdId();
    String k = "" + item.getViewParameter().getAdCacheId();
    String msg = ", position: " + position + ", source: " + source + ", type: " + adType + ", adid: " + adid + ", cacheIdName: " + k;
    switch (state) {
      case LoadedState:
        LoadedCache.getInstance().addAndNotify(item);
        // The list is looked up by the same view parameter the cache keys on, so it includes the
        // item just added.
        List<AdItem> list = LoadedCache.getInstance().getList(item.getViewParameter());
        Log.d("AdViewPool loaded ", "-> 个数: " + (list == null ? "cache null": list.size() + "" ) + msg);
        break;
      case ErrorState:
        ErrorCache.getInstance().addAndNotify(item);
        List<AdItem> list1 = ErrorCache.getInstance().getList(item.getViewParameter());
        Log.d("AdViewPool error ", "-> 个数: " + (list1 == null ? "error null": list1.size() + "" ) + msg);
        break;
      case DisplayedState:
        DisplayedCache.getInstance().addAndNotify(item);
        List<AdItem> list2 = DisplayedCache.getInstance().getList(item.getViewParameter());
        Log.d("AdViewPool displayed ", "-> 个数: " + (list2 == null ? "displayed null": list2.size() + "" ) + msg);
        break;
      case ClickedState:
        ClickedCache.getInstance().addAndNotify(item);
        List<AdItem> list3 = ClickedCache.getInstance().getList(item.getViewParameter());
        Log.d("AdViewPool clicked ", "-> 个数: " + (list3 == null ? "click null": list3.size() + "" ) + msg);
        break;
      case DismissedState:
        DismissedCache.getInstance().addAndNotify(item);
        List<AdItem> list4 = DismissedCache.getInstance().getList(item.getViewParameter());
        Log.d("AdViewPool dismissed ", "-> 个数: " + (list4 == null ? "dismissed null": list4.size() + "" ) + msg);
        break;
    }
  }

  /**
   * Runs the cache's handleRemove side effect, then takes the item out of the list. Loaded moves it
   * into Displayed, Displayed may move it into Clicked or Dismissed, Clicked and Dismissed release
   * it and ask for new ads, Error does nothing.
   */
  public synchronized void removeAd(AdItem item) {
    switch (state) {
      case LoadedState:
        LoadedCache.getInstance().remove(item);
        break;
      case ErrorState:
        ErrorCache.getInstance().remove(item);
        break;
      case DisplayedState:
        DisplayedCache.getInstance().remove(item);
        break;
      case ClickedState:
        ClickedCache.getInstance().remove(item);
        break;
      case DismissedState:
        DismissedCache.getInstance().remove(item);
        break;
    }
  }

  /**
   * Returns the list the cache itself stores for this parameter, so changing it changes the cache.
   * Returns null if nothing was ever added under the parameter.
   */
  public synchronized List<AdItem> getAds(AdViewParameter parameter) {
    List<AdItem> list = null;
    switch (state) {
      case LoadedState:
        list = LoadedCache.getInstance().getList(parameter);
        break;
      case ErrorState:
        list = ErrorCache.getInstance().getList(parameter);
        break;
      case DisplayedState:
        list = DisplayedCache.getInstance().getList(parameter);
        break;
      case ClickedState:
        list = ClickedCache.getInstance().getList(parameter);
        break;
      case DismissedState:
        list = DismissedCache.getInstance().getList(parameter);
        break;
    }
    return list;
  }




  /**
   * Observers attach to this stage's cache and receive each item added there as the notification
   * argument.
   */
  public synchronized void addObserver(Observer observer) {
    switch (state) {
      case LoadedState:
        LoadedCache.getInstance().addObserver(observer);
        break;
      case ErrorState:
        ErrorCache.getInstance().addObserver(observer);
        break;
      case DisplayedState:
        DisplayedCache.getInstance().addObserver(observer);
        break;
      case ClickedState:
        ClickedCache.getInstance().addObserver(observer);
        break;
      case DismissedState:
        DismissedCache.getInstance().addObserver(observer);
        break;
    }
  }

  /**
   * 是否包含新鲜广告请求回的 ad 对象
   */
  public synchronized boolean containsUnused(AdViewParameter parameter) {
    // Only Loaded and Displayed answer this; Error, Clicked and Dismissed always return false.
    // Loaded reports an item not yet displayed, and Displayed reports one already displayed.
    boolean result = false;
    switch (state) {
      case LoadedState:
        result = LoadedCache.getInstance().containsLoadable(parameter);
        break;
      case ErrorState:
        break;
      case DisplayedState:
        result = DisplayedCache.getInstance().containsDisplayable(parameter);
        break;
      case ClickedState:
        break;
      case DismissedState:
        break;
    }
    return result;
  }

  public enum State {
    LoadedState, ErrorState, DisplayedState, ClickedState, DismissedState
  }
}
