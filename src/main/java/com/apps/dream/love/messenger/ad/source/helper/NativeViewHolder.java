/*
 * Finds the title, body, call-to-action, image and privacy-icon views inside an inflated ad view,
 * using the ids a ViewBinder carries. It keeps them so MoPubNativeRenderer can reuse them for the
 * same view.
 */
package com.apps.dream.love.messenger.ad.source.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NativeViewHolder {
  /**
   * A shared holder whose fields are all null, returned when a lookup finds a view of the wrong
   * class.
   */
  static final NativeViewHolder EMPTY = new NativeViewHolder();

  View containerView;

  TextView titleView;
  TextView bodyView;
  TextView ctaView;
  ImageView mainImageView;
  ImageView iconView;
  ImageView privacyIconView;

  private NativeViewHolder() {
    // Do nothing
  }

  static NativeViewHolder fromView(final View view,
      final ViewBinder viewBinder) {
    NativeViewHolder holder = new NativeViewHolder();
    holder.containerView = view;
    try {
      holder.titleView = (TextView) view.findViewById(viewBinder.titleId);
      holder.bodyView = (TextView) view.findViewById(viewBinder.textId);
      holder.ctaView = (TextView) view.findViewById(viewBinder.ctaId);
      holder.mainImageView =
          (ImageView) view.findViewById(viewBinder.mainImageId);
      holder.iconView = (ImageView) view.findViewById(viewBinder.iconId);
      holder.privacyIconView =
          (ImageView) view.findViewById(viewBinder.privacyIconId);
    } catch (ClassCastException exception) {
      // If any id resolves to a view of another class, the partly filled holder is dropped and
      // EMPTY is returned, so callers must tolerate null views.
      return EMPTY;
    }

    return holder;
  }
}
