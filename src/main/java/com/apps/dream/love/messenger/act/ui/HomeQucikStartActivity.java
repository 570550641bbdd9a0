/*
 * Starts the SplashActivity flow with isQuickLaunch overridden to return true.
 */
package com.apps.dream.love.messenger.act.ui;

/**
 * 快速启动。
 */
public class HomeQucikStartActivity extends SplashActivity {
	@Override
	protected boolean isQuickLaunch() {
		return true;
	}
}
