/*
 * When ads are enabled, fetches the view parameters configured for a position and starts a
 * separate thread running AdViewPrepareTask for each one. A null or empty list ends the run.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.flags;

import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.analytics.AdLogger;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.loader.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import java.util.List;

/**
 * 对应 position 里总的广告请求
 */
public class PositionLoadTask implements Runnable {

  public static boolean enabled;

  final int position;

  public PositionLoadTask(int position) {
    this.position = position;
  }

  @Override public void run() {
    if(AppInfo.isAdEnabled()) {
      AdLogger.debug("AdViewPool prepare", ">>> load position: " + AdFormatter.positionName(position));
      List<AdViewParameter> parameters = AdLoader.loadAdParameters(position);

      if (parameters == null || parameters.isEmpty()) return;

      for (AdViewParameter parameter : parameters) {
        // Each parameter gets its own new thread, so a position with three parameters starts three
        // concurrent preload attempts.
        new Thread(new AdViewPrepareTask(position, parameter)).start();
      }
    }
  }
}
