/*
 * Adds to AdViewCreator an abstract inflateView, which native-ad creators implement to build their
 * layout.
 */
package com.apps.dream.love.messenger.ad.source.supers;

import android.content.Context;
import android.view.View;

public abstract class AdNativeView extends AdViewCreator {

    public AdNativeView(AdItem item, Context context) {
        super(item, context);
    }

    public abstract View inflateView();

}
