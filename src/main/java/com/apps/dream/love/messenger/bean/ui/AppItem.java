package com.apps.dream.love.messenger.bean.ui;

import android.graphics.drawable.Drawable;

/**
 * Plain mutable holder for one app entry. Setters store values exactly as given, null included.
 */
public class AppItem {

	// text to show.
	private String label;

	// text description
	private String description;

	// flag: is hidden?
	private boolean hidden;
	// flag: is enabled?
	private boolean enabled;




	private Drawable icon;

	private String packageName;

	private long size;

	/**
	 * sortOrder can be set here, but this class has no getter for it.
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	private int sortOrder;

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Is this item enabled?
	 */
	public boolean isEnabled() {
		// This is false until setEnabled(true) is called.
		return enabled;
	}

	/**
	 * Set the enabled flag for this item.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Set the hidden flag for item.
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
