/*
 * Keeps one timestamp in private SharedPreferences and uses it as a 30-minute gate. It also tests
 * a key against the stored marked keys. Callers store a time with recordTimestamp, and
 * checkAndResetTimeout then reports whether more than 30 minutes have passed.
 */
package com.apps.dream.love.messenger.ad.source.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apps.dream.love.messenger.ad.analytics.AppInfo;

public class AdTimingUtils {
	public synchronized static boolean checkAndResetTimeout(Context mContext) {
		SharedPreferences p = mContext.getSharedPreferences("fb_graes23mn",
				Context.MODE_PRIVATE);
		// A missing value reads as -1, so the first check always passes.
		long limitedTime = p.getLong("fb_1002_hp_tm", -1);
		long now = System.currentTimeMillis();
		// 1800000 ms is 30 minutes. On success the stored value becomes 0, so every later check
		// also passes until recordTimestamp writes a new time.
		if (now - limitedTime > 1800000L) {
			p.edit().putLong("fb_1002_hp_tm", 0L).commit();
			return true;
		}
		return false;
	}

	public synchronized static void recordTimestamp(Context mContext) {
		SharedPreferences p = mContext.getSharedPreferences("fb_graes23mn",
				Context.MODE_PRIVATE);
		p.edit().putLong("fb_1002_hp_tm", System.currentTimeMillis()).commit();
	}

	/**
	 * This is a substring match, not an equality check. Null or empty marked keys always give
	 * false.
	 */
	public synchronized static boolean isKeyMarked(Context context,
			String key) {
		String marked = AppInfo.getMarkedKeys(context);
		if (!TextUtils.isEmpty(marked) && marked.contains(key)) {
			return true;
		}
		return false;
	}
}
