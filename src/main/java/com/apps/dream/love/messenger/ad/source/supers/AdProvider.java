package com.apps.dream.love.messenger.ad.source.supers;

import android.content.Context;

/**
 * 所有广告的基本行为接口
 */

public interface AdProvider {

    boolean isExpired();

    void destroy();

    /**
     * AdItem gets its builder through this after storing the position.
     */
    AdViewCreator getViewBuilder(Context context);
}
