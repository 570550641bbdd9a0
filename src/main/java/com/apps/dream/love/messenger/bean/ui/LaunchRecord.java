/*
 * Mutable value for one app package: its name, a launch time and a launch count. AdCacheDatabase
 * stores only the name and time for each launch, and rebuilds the time and count when it reads
 * them back.
 */
package com.apps.dream.love.messenger.bean.ui;

import android.util.Log;

public class LaunchRecord {
	static {
		Log.d("Static","Static");
	}
	// 应用的包名
	private String packageName;
	// 应用的启动时间
	private long launchTime;

	/**
	 * Not stored in any column; on read it is derived from the number of stored launch rows.
	 */
	private int launchCount;
	
	
	public LaunchRecord() {

	}
	
	public LaunchRecord(String packageName, long launchTime) {
		// The launch count starts at zero.
		this(packageName, launchTime, 0);
	}

	public LaunchRecord(String packageName, long launchTime, int launchCount) {
		super();
		this.packageName = packageName;
		this.launchTime = launchTime;
		this.launchCount = launchCount;
	}

	public int getLaunchCount() {
		return launchCount;
	}

	public void setLaunchCount(int launchCount) {
		this.launchCount = launchCount;
	}

	public long getLaunchTime() {
		return launchTime;
	}

	public void setLaunchTime(long launchTime) {
		this.launchTime = launchTime;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
