/*
 * Holds one loaded ad and its bookkeeping: the raw ad data, the AdViewParameter describing it,
 * timestamps for creation, load, display, click, error and dismiss, weak bitmap caches and a
 * listener registry. Subclasses supply the AdViewCreator through getViewBuilder, and
 * createViewBuilder records the position before asking for it. Both showAdInto and buildData go
 * through createViewBuilder and call createView before createViewFromData. showAdInto adds the new
 * view to a container and, when an older child is present, cross-fades to it and then drops the
 * older children. A timestamp of 0 means the event has not happened, which isFailed, isClicked and
 * isDisplayed rely on.
 */
package com.apps.dream.love.messenger.ad.source.supers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.core.app.AppManager;
import com.apps.dream.love.messenger.ad.source.core.listeners.ListenerRegistry;

import java.lang.ref.WeakReference;
import java.util.Comparator;

/**
 * 广告实体
 */

public abstract class AdItem implements AdProvider {


    /**
     * Orders items by display time, oldest first; items never displayed have display time 0 and
     * sort ahead of all others.
     */
    public static final Comparator<AdItem> displayTimeComparator = new Comparator<AdItem>() {
        public int compareDisplayTime(AdItem item1, AdItem item2) {
            // Compares explicitly instead of subtracting, so long times are never truncated to an
            // int; for example 0 against 1500 gives -1, and equal times give 0.
            return item1.getDisplayTime() == item2.getDisplayTime() ? 0 : (item1.getDisplayTime() > item2.getDisplayTime() ? 1 : -1);
        }

        @Override
        public int compare(AdItem item1, AdItem item2) {
            return compareDisplayTime(item1, item2);
        }
    };

    /**
     * Ad slot index, overwritten by createViewBuilder on every show or build.
     */
    private int position;
    private boolean active;

    /**
     * Raw ad object from the ad source; passed to createViewFromData and matched by exact class in
     * getDataAs.
     */
    private Object data;

    private AdViewParameter viewParameter;

    /**
     * createTime comes from System.currentTimeMillis; the other times hold whatever callers pass
     * to the setters, with 0 meaning not yet happened.
     */
    private long createTime;
    private long displayTime;
    private long loadTime;
    private long clickTime;
    private long errorTime;
    private long dismissTime;

    private ViewGroup container;

    /**
     * Weak references let the garbage collector reclaim cached bitmaps; loadBitmap treats a
     * cleared reference as a cache miss.
     */
    private WeakReference<Bitmap> bitmapRef;
    private WeakReference<Bitmap> coverRef;

    /**
     * Created in the constructor, so addListener and getListener can be used on any item.
     */
    private ListenerRegistry listenerRegistry;


    /**
     * Only the creation time is set here; display, load, click, error and dismiss times stay 0
     * until set.
     */
    public AdItem(int position, AdViewParameter viewParameter) {
        this.position = position;
        this.createTime = System.currentTimeMillis();
        this.viewParameter = viewParameter;
        this.listenerRegistry = new ListenerRegistry();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }


    public long getDismissTime() {
        return dismissTime;
    }

    public void setDismissTime(long dismissTime) {
        this.dismissTime = dismissTime;
    }


    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }


    /**
     * Matches the exact runtime class only: data that is a subclass of clazz returns null, as does
     * null data.
     */
    public <E> E getDataAs(Class<E> clazz) {
        if (null != data && clazz.equals(data.getClass())) {
            return clazz.cast(data);
        }
        return null;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public AdViewParameter getViewParameter() {
        return viewParameter;
    }

    public <Listener> Listener getListener(Class<Listener> clazz) {
        return listenerRegistry.getListener(clazz);
    }

    public void addListener(Object listener) {
        listenerRegistry.register(listener);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public WeakReference<Bitmap> getBitmapRef() {
        return bitmapRef;
    }

    public void setBitmapRef(WeakReference<Bitmap> bitmapRef) {
        this.bitmapRef = bitmapRef;
    }

    public WeakReference<Bitmap> getCoverRef() {
        return coverRef;
    }

    public void setCoverRef(WeakReference<Bitmap> coverRef) {
        this.coverRef = coverRef;
    }

    /**
     * 显示在特定容器中
     *
     * @param position  广告位
     * @param container 容器
     */
    public View showAdInto(int position, ViewGroup container) {
        setContainer(container);
        // Also stores the position on this item, so later calls see the new position.
        final AdViewCreator viewBuilder = createViewBuilder(container.getContext(), position);

        // createView runs first, with the container, so the creator can prepare; its return value
        // is not used and only the view from createViewFromData is added.
        viewBuilder.createView(container);
        final View newView = viewBuilder.createViewFromData(data);
        // A null view leaves the container unchanged, but the container is still returned.
        if (null != newView) {
            container.addView(newView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The new view was just added last, so index count - 2 holds the view that was showing
            // before it.
            int count = container.getChildCount();
            if (count > 1) {

                final View previousView = container.getChildAt(count - 2);
                if (previousView != newView) {
                    // 新旧视图交叉淡入淡出，结束后只保留最新的视图
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                    // The animated value runs from 0 to 1; at 0.25 the old view has alpha 0.75 and
                    // the new one 0.25.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float alpha = (Float) animation.getAnimatedValue();
                            previousView.setAlpha(1 - alpha);
                            newView.setAlpha(alpha);
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Removes from index 0 until one child is left, dropping every older
                            // view, not only the one that faded out.
                            while (container.getChildCount() > 1) {
                                container.removeViewAt(0);
                            }
                        }
                    });
                    animator.setDuration(300);
                    animator.start();
                }
            }
        }
        // Returns the container, not the new view.
        return container;
    }

    /**
     * 构建view
     */
    public Object buildData(int position, Context context) {
        // Same creator path as showAdInto but with no container: createView gets null and the
        // built view, or null, is returned instead of attached.
        AdViewCreator viewBuilder = createViewBuilder(context, position);
        viewBuilder.createView(null);
        return viewBuilder.createViewFromData(data);
    }

    /**
     * 设置广告位并获取视图创建者
     */
    public AdViewCreator createViewBuilder(Context context, int position) {
        setPosition(position);
        return getViewBuilder(context);
    }

    public String getTitleKey() {
        return "ntf_ti";
    }

    public String getTextKey() {
        return "ntf_te";
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Decodes the launcher icon from the resources of the context held by AppManager on each call,
     * with no caching.
     */
    public Bitmap getDefaultIcon(BitmapCallback callback) {
        return BitmapFactory.decodeResource(AppManager.getInstance().getContext().getResources(), R.mipmap.ic_launcher);
    }

    public Bitmap getDefaultBackground(BitmapCallback callback) {
        return BitmapFactory.decodeResource(AppManager.getInstance().getContext().getResources(), R.drawable.theme_bg);
    }


    /**
     * On a cache hit the bitmap goes to the callback and is also returned; a null reference or a
     * collected bitmap returns null without calling the callback, leaving loading to the caller.
     */
    protected Bitmap loadBitmap(WeakReference<Bitmap> bitmapRef, BitmapCallback callback) {

        if (null != bitmapRef) {
            Bitmap cacheBitmap = bitmapRef.get();
            if (null != cacheBitmap) {
                callback.onBitmap(cacheBitmap);
                return cacheBitmap;
            }
        }
        return null;
    }

    /**
     * Any non-zero value set through setErrorTime counts as failed.
     */
    public boolean isFailed() {
        return errorTime != 0;
    }

    public boolean isClicked() {
        return clickTime != 0;
    }

    public boolean isDisplayed() {
        return displayTime != 0;
    }

    //-----------  判断是什么类型的广告开始 -------------------
    public boolean isInterstitial() {
        // viewParameter must be non-null for these checks.
        return viewParameter.getAdType() == 4;
    }

    public boolean isNative() {
        return viewParameter.getAdType() == 3;
    }

    public boolean isTypeSeven() {
        return viewParameter.getAdType() == 7;
    }

    public boolean isBanner() {
        return viewParameter.getAdType() == 2;
    }

    public boolean isTypeSix() {
        return viewParameter.getAdType() == 6;
    }

    //-----------  判断是什么类型的广告结束 -------------------


    //-----------  判断广告源 -------------------


    public boolean isFacebook() {
        // A source code outside 2, 3, 8, 9, 11, 12 and 13 matches none of these.
        return viewParameter.getAdSource() == 2 ||
                viewParameter.getAdSource() == 8 ||
                viewParameter.getAdSource() == 12;
    }

    public boolean isSourceGroupTwo() {
        return viewParameter.getAdSource() == 3 ||
                viewParameter.getAdSource() == 9;
    }

    public boolean isSourceGroupThree() {
        return viewParameter.getAdSource() == 11 ||
                viewParameter.getAdSource() == 13;
    }

    //-----------  判断广告源 结束 -------------------


}
