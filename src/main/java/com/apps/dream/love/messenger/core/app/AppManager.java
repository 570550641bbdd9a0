package com.apps.dream.love.messenger.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and tracks the app's live activities.
 */
public final class AppManager {

    private static final AppManager instance = new AppManager();

    private Context context;

    private final ActivityTracker tracker = new ActivityTracker();

    public static AppManager getInstance() {
        return instance;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void initUmeng(Context context) {
        MobclickAgent.setDebugMode(false);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public ActivityTracker getTracker() {
        return tracker;
    }

    /**
     * Finishes a copy of the tracked list, since finishing removes activities from it.
     */
    public void finishActivities() {
        for (Activity activity : new ArrayList<>(tracker.activities)) {
            activity.finish();
        }
    }

    /**
     * Keeps every created activity until it is destroyed.
     */
    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        final List<Activity> activities = new ArrayList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
