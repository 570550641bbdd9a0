/*
 * Base screen that shows ads from the AdSelector observable, either inside a view group in the
 * layout or as a full-screen interstitial. onCreate builds two AdState objects; onStart registers
 * this activity as an observer and hands containerShow to containerState. From then on update
 * sends each AdItem by its interstitial flag, either to the display state that screenState returns
 * or to the display info that containerState returns. onStop removes the observer, so ads arrive
 * only while the screen is started, and onDestroy unregisters both states. Subclasses override the
 * position getters and call setAdContainer after setting their layout.
 */
package com.apps.dream.love.messenger.ad.act;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.mode.ThemeUtil;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.core.AdState;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.util.ui.TopPopupMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

public abstract class AdBaseActivity extends AppCompatActivity implements Observer {

    /**
     * View group that in-layout ads are drawn into; null until setAdContainer runs.
     */
    protected ViewGroup adContainer;

    protected AdState containerState;

    /**
     * Static, so it is shared by every instance of every subclass: onResume adds one and onPause
     * takes one away.
     */
    protected static int visibleCount = 0;

    /**
     * Ad position for the in-layout container. containerShow reads it on each show call, so a
     * subclass override takes effect without re-registering.
     */
    public int getAdPosition() {
        return 0;
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Paired with deleteObserver in onStop, which limits ad updates to the started period.
        AdSelector.getInstance().addObserver(this);

        try {
            Log.i("TAG","addObserver");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lets update reach containerShow later through containerState.getShowInfo.
        containerState.setShowInfo(containerShow);
    }



    public int getScreenAdPosition() {
        return 0;
    }

    protected String pageTitle;


    /**
     * show fills adContainer, so setAdContainer must run before an update arrives.
     */
    protected final AdState.DisplayInfo containerShow = new AdState.DisplayInfo() {

        boolean shown;

        @Override
        public int getPosition() {
            return getAdPosition();
        }

        @Override
        public boolean show() {
            shown = showAdInto(getAdPosition(), adContainer);
            return shown;
        }
    };
    protected AdState screenState;

    /**
     * Interstitial counterpart, keyed by getScreenAdPosition, which is 0 unless a subclass overrides
     * it.
     */
    protected final AdState.DisplayState screenShow = new AdState.DisplayState() {

        boolean shown;

        @Override
        public int getPosition() {
            return getScreenAdPosition();
        }

        @Override
        public boolean show() {
            shown = showAdWithCallback(getScreenAdPosition(), dismissListener);

            Log.d("AdViewPool showTime", shown + " >>> " + System.currentTimeMillis());
            return shown;
        }

    };



    public TopPopupMenu popupHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before the base class creates the window.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        Log.i("TAG","PopupWindowUtil");
        try {
            // If the colour lookup throws, both states stay null, which is why onDestroy checks
            // them.
            setStatusBarColor(getResources().getColor(getColorRes()));
            containerState = AdState.create();
            screenState = AdState.create();
        } catch (Resources.NotFoundException e) {
            // Only a missing colour resource is caught here; it is reported to Umeng analytics
            // instead of crashing the screen.
            MobclickAgent.reportError(getApplicationContext(), e);
        }

        popupHelper = new TopPopupMenu(this);
        Log.i("TAG","PopupWindowUtil");
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Mirrors the increment in onResume; any exception from the analytics calls is only
            // printed, and the count has already changed by then.
            visibleCount--;
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("TAG","appVisiableCount--;");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TAG","appVisiableCount--;");
        if (containerState != null) {
            containerState.unregister();
        }
        if (screenState != null) {
            screenState.unregister();
        }
    }



    /**
     * Must run after setContentView, because it searches the current layout for the view with id
     * root and returns silently if there is none. Any exception is logged to AdStatistics, so a
     * theme failure leaves the layout's own background.
     */
    protected final void applyThemeBackground() {
        Log.d("AdViewPool showTime", " rootView " + System.currentTimeMillis());
        try {
            View view = findViewById(R.id.root);
            if (view == null) {
                return;
            }

            int bgResource = ThemeUtil.getBackgroundRes();
            setStatusBarColor(bgResource);
            view.setBackgroundResource(bgResource);
        }catch (Exception e){
            AdStatistics.logException(e);
        }

    }

    /**
     * A value of 0 means no colour and leaves the status bar as it is.
     */
    protected final void setStatusBarColor(int statusBarColor) {

        if (statusBarColor == 0) {
            return;
        }

        try {
            // setStatusBarColor exists only from API 21, and it takes effect only with the
            // translucent-status flag cleared and system bar background drawing enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusBarColor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.d("AdViewPool showTime", " color " + System.currentTimeMillis());
    }

    /**
     * Colour resource that onCreate applies to the status bar; subclasses may override it.
     */
    public int getColorRes() {
        return R.color.colorPrimaryDark;
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i("TAG","deleteObserver");
        try {
            AdSelector.getInstance().deleteObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG"," e.printStackTrace();");
    }

    @Override
    public void update(Observable o, Object arg) {



        // Ignores notifications from any other Observable, any argument that is not an AdItem, and
        // any that arrive while the activity is finishing.
        if (!(o instanceof AdSelector) || isFinishing() || !(arg instanceof AdItem)) {
            return;
        }
        final AdItem ad = (AdItem) arg;
        // Interstitials go to the interstitial state, or to onAdShown if their load failed. All
        // others fill the in-layout container.
        if (ad.isInterstitial()) {
            // A failed interstitial goes to the onAdShown hook so a subclass can carry on as if
            // the ad had closed.
            if (ad.isFailed()) {
                onAdShown();
                return;
            }

            // getShownState may return null, and then nothing is shown.
            AdState.DisplayState displayState = screenState.getShownState();

            if (displayState != null) {
                displayState.show();
            }

        } else {
            AdState.DisplayInfo info = containerState.getShowInfo();
            if (info != null) {
                info.show();
            }


        }
    }

    /**
     * Empty hook that update calls when an interstitial fails; subclasses may override it.
     */
    protected void onAdShown() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG"," onResume");
        try {
            // Counted inside the try so the analytics calls below share its error handling.
            visibleCount++;
            MobclickAgent.onPageStart(getClass().getSimpleName());
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG","appVisiableCount");
    }

    /**
     * Call after setContentView; the view found must be a ViewGroup or the cast throws.
     */
    protected void setAdContainer(int id) {
        this.adContainer = (ViewGroup) findViewById(id);
    }

    /**
     * Returns whether AdViewService placed an ad for the position into the group; no listener is
     * attached.
     */
    protected final boolean showAdInto(int position, ViewGroup group) {
        return AdViewService.showAdInGroup(position, group, null);
    }

    protected final boolean showAdWithCallback(int position, DismissListener listener) {
        return AdViewService.showInterstitial(position, getApplicationContext(), listener);
    }

    /**
     * Same as showAdWithCallback, with no dismiss listener.
     */
    protected final boolean showAd(int position) {
        return AdViewService.showInterstitial(position, getApplicationContext(), null);
    }


    protected final boolean isAdReady(int position) {
        return AdViewService.isAdLoaded(position);
    }

    /**
     * Started with the application context, so the intent does not hold this activity.
     */
    protected final void startServiceOf(Class<? extends Service> serviceClass) {
        Intent service = new Intent(getApplicationContext(), serviceClass);
        startService(service);
    }

}
