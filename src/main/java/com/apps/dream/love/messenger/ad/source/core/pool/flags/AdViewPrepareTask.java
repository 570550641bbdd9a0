/*
 * Runs one preload for a position and view parameter; PositionLoadTask starts one of these on a
 * new thread for each parameter. Nothing is requested when Displayed already holds a displayed
 * item for the parameter, when Loaded holds an undisplayed one, when the ad source is zero, or
 * when PreparedAdPool is already loading it. Otherwise a loader is built for the parameter and
 * handed to PreparedAdPool. A missing or unavailable loader is only reported as a statistics
 * event.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.flags;

import android.content.Context;
import android.content.pm.PackageManager;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.source.AdSourceFactory;
import com.apps.dream.love.messenger.ad.source.core.listeners.ErrorListener;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdLoadListener;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;
import com.apps.dream.love.messenger.core.app.AppManager;

import java.util.HashMap;

/**
 * 为单个广告参数做预加载
 */
public class AdViewPrepareTask implements Runnable {

  final int position;

  final AdViewParameter parameter;

  public AdViewPrepareTask(int position, AdViewParameter parameter) {
    this.position = position;
    this.parameter = parameter;
  }

  @Override
  public void run() {
    prepareAd(position, parameter);
  }

  private void prepareAd(int position, AdViewParameter parameter) {
    prepareAdWithListener(position, parameter, new AdLoadListener() {
      @Override
      public void onLoadedItem(final AdLoader loader, final AdItem item) {
        // Each item delivered by the loader is passed to the ErrorListener registered on it, if
        // there is one. Failures and the end of loading are ignored here.
        ErrorListener errorListener = item.getListener(ErrorListener.class);
        if (errorListener != null) errorListener.onError(item);
      }

      @Override
      public void onFailed(AdLoader loader, AdItem item, String message) {
        // Ignore
      }

      @Override
      public void onLoaded(AdLoader loader) {
        // Ignore
      }
    });
  }

  private void prepareAdWithListener(int position, AdViewParameter parameter,
                                     AdLoadListener listener) {

    if (AdViewPool.Displayed.containsUnused(parameter)) {
      AdLogger.info("AdViewPool prepare", ">>> displayed position: " + AdFormatter.positionName(position) + ", displayed have unused one");

    } else if (AdViewPool.Loaded.containsUnused(parameter)) {
      AdLogger.info("AdViewPool prepare", ">>> Loaded position: " + AdFormatter.positionName(position) + ", Loaded have unused one");

    } else if (parameter.getAdSource() != 0) {

      // Prevents a second request for a parameter whose loader has not finished. The check reads
      // PreparedAdPool's five-entry LRU map, so an evicted entry no longer counts as loading.
      if (PreparedAdPool.getInstance().isLoading(parameter)) {

        AdLogger.info("AdViewPool prepare", ">>> Loaded position: " + AdFormatter.positionName(position) + ", Loaded have same one");

      } else {

        AdLoader loader = AdSourceFactory.createAdSource(parameter);

        // No loader exists for this source. The event carries the app version name joined with the
        // source name, and if package info cannot be read the event is still logged without that
        // field.
        if (loader == null) {
          Context context = AppManager.getInstance().getContext();
          HashMap<String, String> map = new HashMap<>();
          PackageManager packageManager = context.getPackageManager();
          try {
            map.put("name_source", packageManager.getPackageInfo(context.getPackageName(), 0).versionName + "_" + AdFormatter.sourceName(parameter.getAdSource()));
          } catch (Exception e) {
            AdStatistics.logException(e);
          }
          AdStatistics.logEvent("NoSuchRequestError", map);
        } else if (!loader.isAvailable()) {
          // The loader exists but reports itself unavailable. The event carries the position and
          // the parameter text, and no request is made.
          HashMap<String, String> map = new HashMap<>();
          map.put("ad_msg", position + "_" + parameter.toString());
          AdStatistics.logEvent("adid_invailable_count", map);
        } else {
          // The loader is configured with the position and this task's listener before it is
          // handed to PreparedAdPool, whose callbacks forward to loader.getListener().
          loader.configure(position, listener);
          PreparedAdPool.getInstance().load(loader);
        }
      }
    }
  }
}
