package com.apps.dream.love.messenger.ad.unlock;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyTipSildingLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final FrameLayout parent = new FrameLayout(context);
    private final View touch = new View(context);
    private final MyTipSildingLayout layout = new MyTipSildingLayout(context, null);

    /** A 600 px wide layout in its parent; then finger down at x, moved through the others, lifted; the scroll runs to its end. */
    private void drag(int x, int... moves) {
        if (layout.getParent() == null) {
            layout.addView(touch);
            parent.addView(layout);
            layout.setTouchView(touch);
            layout.setOnSildingListener(new MyTipSildingLayout.SlidingListener() {
                public void onTouchDown() { heard.add("down"); }
                public void onSlideBack() { heard.add("back"); }
                public void onSlideOut() { heard.add("out"); }
            });
            layout.setOnClickListener(v -> heard.add("click"));
            parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
            parent.layout(0, 0, 600, 300);
        }
        heard.clear();
        parent.scrollTo(0, 0);
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int move : moves) {
            touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x = move, 10, 0));
        }
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        layout.computeScroll();
    }

    @Test
    public void slidesOutPastAThirdBackOtherwiseClicksOnTap_J25() {
        drag(100, 300);
        assertEquals(asList("down", "out"), heard);
        assertEquals(-599, parent.getScrollX());
        drag(100, 299);
        assertEquals(asList("down", "back"), heard);
        assertEquals(0, parent.getScrollX());
        drag(100);
        assertEquals(asList("down", "click"), heard);
    }

    // A move within the touch slop is still a tap; a drag to the left never moves the layout
    @Test
    public void touchSlopAndDirection_J25() {
        drag(100, 100 + ViewConfiguration.get(context).getScaledTouchSlop());
        assertEquals(asList("down", "click"), heard);
        drag(500, 100);
        assertEquals(asList("down", "back"), heard);
        assertEquals(0, parent.getScrollX());
    }
}
