/*
 * Lets the user drag a touch view to the right to dismiss it: touch events on touchView scroll
 * this layout's parent, and on release the parent is animated either off-screen or back to 0.
 * setTouchView must be called before any touches arrive, onLayout must have run so parentView and
 * width are set, and onTouch needs a SlidingListener. A Scroller holds the release animation and
 * computeScroll advances it each frame, reporting onSlideOut when a dismiss finishes. A touch that
 * never moves beyond the touch slop counts as a tap and goes to the registered click listener.
 */
package com.apps.dream.love.messenger.ad.unlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.apps.dream.love.messenger.ad.analytics.AdLogger;

/**
 * 可向右滑动移出的布局控件，带滚动效果
 */

public class MyTipSildingLayout extends LinearLayout implements View.OnTouchListener {


    public interface SlidingListener {
        void onTouchDown();
        void onSlideBack();

        void onSlideOut();

    }

    private ViewGroup parentView;
    private View touchView;
    private int width;
    private int touchSlop;
    /**
     * downX is the raw x at press, used for the slop and direction tests; lastX is the previous
     * event's x, used for per-move deltas.
     */
    private int downX;
    private int lastX;
    private Scroller scroller;
    /**
     * True when the last release chose to dismiss; computeScroll reports onSlideOut only then.
     */
    private boolean opened;
    private boolean moved;
    private SlidingListener slidingListener;
    /**
     * Kept so ACTION_UP can call it directly for a tap on touchView, whose events reach this class
     * through onTouch.
     */
    private View.OnClickListener clickListener;


    public MyTipSildingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTipSildingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Parent and width are taken only when the layout changes; before the first layout they
        // are unset.
        if (changed) {
            parentView = (ViewGroup) getParent();
            width = getWidth();
        }
    }

    public void setOnSildingListener(MyTipSildingLayout.SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    public void setTouchView(View touchView) {
        this.touchView = touchView;
        touchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return touchView;
    }

    private void slideToHidden() {
        // Example: width 1000 and scrollX -400 give distance 600, a scroll of -599 ending at -999,
        // over 600 ms; duration in ms always equals the distance in pixels.
        int distatnce = width + parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -distatnce + 1, 0, Math.abs(distatnce));
        postInvalidate();

    }

    private void slideBack() {
        // Scrolls back to 0; a scrollX of -200 takes 200 ms.
        int distatnce = parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -distatnce, 0, Math.abs(distatnce));
        slidingListener.onSlideBack();
        postInvalidate();
    }


    private boolean isTouchAbsList() {
        return touchView instanceof AbsListView;
    }

    private boolean isTouchScroll() {
        return touchView instanceof ScrollView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consume = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the parent's scrolling does not shift the
                // measured position.
                downX = lastX = (int) event.getRawX();
                slidingListener.onTouchDown();
                AdLogger.info("Slide========","ACTION_DOWN============");
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // deltaX is positive when the finger moves left; a rightward move gives a negative
                // delta, which scrollBy turns into content moving right.
                int deltaX = lastX - moveX;
                lastX = moveX;
                // Once past the slop the drag is marked moved, and it stays marked until release
                // or cancel even if the finger comes back.
                if (Math.abs(moveX - downX) > touchSlop) {
                    moved = true;
                    if (isTouchAbsList()) {
                        // 滑动开始后取消列表自身的触摸处理
                        MotionEvent obtain = MotionEvent.obtain(event);
                        // Sends a cancel to the list itself so its pressed state and scrolling
                        // stop while the layout slides.
                        obtain.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        v.onTouchEvent(obtain);
                    }
                }
                // The parent follows only while the finger is right of where it started; dragging
                // left of downX does not scroll.
                if (moveX - downX >= 0 && moved) {
                    parentView.scrollBy(deltaX, 0);
                    if (isTouchScroll() || isTouchAbsList()) {
                        // For list and scroll views this move is not forwarded to them.
                        return consume;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                AdLogger.info("Slide========","ACTION_UP============");
                // A tap calls the click listener with this layout and returns false, leaving the
                // event unconsumed.
                if (!moved) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    return false;
                }
                moved = false;
                int scrollx = parentView.getScrollX();
                // Dismisses when dragged at least a third of the width: width 900 gives -300, so
                // scrollX -300 hides and -299 slides back.
                if (scrollx <= -width / 3) {
                    opened = true;
                    slideToHidden();

                } else {
                    slideBack();
                    opened = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag slides back and is no click.
                if (moved) {
                    moved = false;
                    slideBack();
                    opened = false;
                }
                break;
            default:
                break;
        }
        // List and scroll views still receive every event not returned earlier, keeping their own
        // touch behaviour, and their result is returned.
        if (isTouchScroll() || isTouchAbsList()) {
            return v.onTouchEvent(event);
        }
        return consume;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the scroll runs and once more on the frame it
        // ends, so onSlideOut fires at most once per dismiss.
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && slidingListener != null) {
                if (opened) {
                    slidingListener.onSlideOut();
                }
            }
        }
    }


}
