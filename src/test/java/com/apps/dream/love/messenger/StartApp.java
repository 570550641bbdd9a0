/*
 * Runs a start-up the way the device would and prints what it sees instead of asserting: the
 * application class name, the activity the splash opened, then the main screen's view tree. Each
 * view line gives the class, the resource entry name, any TextView text and any ListView row
 * count, indented two spaces per level.
 */
package com.apps.dream.love.messenger;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.dream.love.messenger.act.ui.MainStatisticActivity;
import com.apps.dream.love.messenger.act.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (MyApplication, then the launcher SplashActivity) and prints
 * what MainStatisticActivity shows. Not part of the default test run: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of looper time lets the splash's delayed hand-over run before its started
        // intent is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + next.getComponent().getClassName());
        // The main screen is built from the splash's own intent, so any extras the splash put on
        // it reach the screen.
        MainStatisticActivity main = Robolectric.buildActivity(MainStatisticActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views with an id that is not positive, or with no resources, get no name.
        String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String rows = view instanceof ListView ? " rows=" + ((ListView) view).getCount() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + rows);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids without a resource entry, such as generated ones, make this lookup throw; those
            // views print with no name.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
