/*
 * Base for ad loaders: holds the AdViewParameter given at construction, plus the slot position and
 * listener that configure sets. Subclasses implement doLoad, and loadOnMainThread posts it to the
 * main looper so it runs on the UI thread whichever thread calls it.
 */
package com.apps.dream.love.messenger.ad.source.supers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apps.dream.love.messenger.ad.mode.StringUtils;

/**
 * 广告加载器
 */

public abstract class AdLoader {
    /**
     * Position and listener stay 0 and null until configure is called.
     */
    private int position;
    private AdViewParameter parameter;
    private AdLoadListener listener;

    public AdLoader(AdViewParameter parameter) {
        this.parameter = parameter;
    }

    public int getPosition() {
        return position;
    }

    public AdViewParameter getParameter() {
        return parameter;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    /**
     * 配置广告位和监听器
     */
    public void configure(int position, AdLoadListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public boolean isAvailable() {
        // Available only when the parameter carries a non-empty ad id; parameter must be non-null
        // here.
        return !StringUtils.isEmpty(parameter.getAdId());
    }

    public long getTimeout() {
        return 0L;
    }

    /**
     * 在主线程执行加载
     */
    public void loadOnMainThread(final Context context, final AdLoadListener listener) {
        // Posting instead of calling directly means doLoad runs on a later main-loop turn even
        // when the caller is already on the main thread; the listener passed in is used, which can
        // differ from the configured one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                doLoad(context, listener);
            }
        });
    }

    public abstract void doLoad(final Context context, final AdLoadListener listener);

}
