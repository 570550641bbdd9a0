/*
 * Base for per-ad view builders: holds the AdItem and Context, and AdItem calls createView and
 * then createViewFromData on its subclasses.
 */
package com.apps.dream.love.messenger.ad.source.supers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不同广告视图创建基类
 */

public abstract class AdViewCreator {

    public AdItem item;
    protected Context context;


    public AdViewCreator(AdItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    public abstract View createView(final ViewGroup container);

    public abstract View createViewFromData(final Object adData);

}
