/*
 * Coordinates ad requests per view parameter using two static LRU maps of size five: one holds
 * loaders in flight, the other the time each parameter's cool-down ends. load either
 * short-circuits during a cool-down, or records the loader and starts it with a shared wrapper
 * listener. The wrapper clears the in-flight entry, starts a cool-down on each item result,
 * records lifecycle events, and forwards to the loader's own listener.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.flags;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.source.core.AdLifecycleTracker;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.LruMap;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.core.app.AppManager;

/**
 * 请求返回结果。
 */
public final class PreparedAdPool {

  private static final PreparedAdPool instance = new PreparedAdPool();

  public static PreparedAdPool getInstance() {
    synchronized (PreparedAdPool.class) {
      return instance;
    }
  }

  /**
   * Only the five most recently used parameters are tracked. Adding a sixth evicts the oldest,
   * after which isLoading reports false for it.
   */
  private static final LruMap<AdViewParameter, AdLoader> loadingAds = new LruMap<>(5);

  private static final LruMap<AdViewParameter, Long> coolDownEnds = new LruMap<>(5);

  private PreparedAdPool() {}

  public boolean isLoading(AdViewParameter parameter) {
    return parameter != null && loadingAds.contains(parameter);
  }

  public void load(AdLoader loader) {
    Long coolUntil = coolDownEnds.get(loader.getParameter());
    // While the cool-down runs the loader is not started, and its listener only gets onLoaded, as
    // if loading had finished. An expired entry is dropped and loading proceeds.
    if (coolUntil != null) {
      //冷却时间内，直接调用成功
      if (System.currentTimeMillis() < coolUntil) {
        AdLogger.debug("AdViewPool loaded", " prepare " + AdFormatter.positionName(loader.getPosition()) + " not cool");
        AdLoadListener listener = loader.getListener();
        if (listener != null) {
          listener.onLoaded(loader);
        }
        return;
      }
      coolDownEnds.remove(loader.getParameter());
    }
    // The loader is marked in flight before it starts, so an isLoading check for the same
    // parameter returns true from this point.
    loadingAds.put(loader.getParameter(), loader);
    loader.loadOnMainThread(AppManager.getInstance().getContext(), listener);
    AdLogger.debug("AdViewPool loaded", loader.getClass().getSimpleName() + " , adid[" + loader.getParameter().toString() + "], contains it: " + loadingAds.contains(loader.getParameter()));
  }

  final AdLoadListener listener = new AdLoadListener() {
    @Override
    public void onLoadedItem(AdLoader loader, AdItem item) {
      startCoolDown(loader);
      AdLifecycleTracker.onLoaded(item.getPosition(), item);
      loader.getListener().onLoadedItem(loader, item);
    }

    @Override
    public void onFailed(AdLoader loader, AdItem item, String message) {
      startCoolDown(loader);
      AdLifecycleTracker.onError(item.getPosition(), item, message);
      loader.getListener().onFailed(loader, item, message);
    }

    @Override
    public void onLoaded(AdLoader loader) {
      PreparedAdPool.loadingAds.remove(loader.getParameter());
      loader.getListener().onLoaded(loader);
    }

    // Every item result, success or failure, ends the in-flight mark. Example: a loader with
    // timeout 30000 reporting at time T blocks new loads for its parameter until T + 30000, while
    // a timeout of zero sets no cool-down.
    private void startCoolDown(AdLoader loader) {
      PreparedAdPool.loadingAds.remove(loader.getParameter());
      long timeout = loader.getTimeout();
      if (timeout != 0) {
        PreparedAdPool.coolDownEnds.put(loader.getParameter(), timeout + System.currentTimeMillis());
      }
    }
  };

}
