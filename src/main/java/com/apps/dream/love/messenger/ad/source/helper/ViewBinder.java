/*
 * An immutable set of one layout id and several child view ids, filled through the nested Builder.
 * NativeViewHolder and MoPubNativeRenderer read its package-private fields directly.
 */
package com.apps.dream.love.messenger.ad.source.helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ViewBinder {

	final int layoutId;
	final int titleId;
	final int textId;
	final int ctaId;
	final int mainImageId;
	final int iconId;
	final int privacyIconId;

	/**
	 * Holds the Builder's own map, not a copy; it starts empty, and the Builder has no method that
	 * adds entries.
	 */
	final Map<String, Integer> extras;

	private ViewBinder(final Builder builder) {
		this.layoutId = builder.layoutId;
		this.titleId = builder.titleId;
		this.textId = builder.textId;
		this.ctaId = builder.ctaId;
		this.mainImageId = builder.mainImageId;
		this.iconId = builder.iconId;
		this.privacyIconId = builder.privacyIconId;
		this.extras = builder.extras;
	}

	public static final class Builder {

	    private final int layoutId;

	    private int titleId;
	    private int textId;
	    private int ctaId;
	    private int mainImageId;
	    private int iconId;
	    /**
	     * No Builder method assigns privacyIconId, so it stays at the int default of 0.
	     */
	    private int privacyIconId;

		/**
		 * The constructor replaces this empty map with a new HashMap.
		 */
		private Map<String, Integer> extras = Collections.emptyMap();

		/**
		 * Only the layout id is required; any id left unset keeps the int default of 0.
		 */
		public Builder(final int layoutId) {
			this.layoutId = layoutId;
			this.extras = new HashMap<String, Integer>();
		}

		public final Builder setTitleId(final int titleId) {
			this.titleId = titleId;
			return this;
		}

		public final Builder setTextId(final int textId) {
			this.textId = textId;
			return this;
		}

		public final Builder setCtaId(final int ctaId) {
			this.ctaId = ctaId;
			return this;
		}

		public final Builder setMainImageId(final int mainImageId) {
			this.mainImageId = mainImageId;
			return this;
		}

		public final Builder setIconId(final int iconId) {
			this.iconId = iconId;
			return this;
		}

		public final ViewBinder build() {
			return new ViewBinder(this);
		}
	}
}
