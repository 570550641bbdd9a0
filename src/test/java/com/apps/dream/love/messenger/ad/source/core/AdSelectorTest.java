package com.apps.dream.love.messenger.ad.source.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.apps.dream.love.messenger.ad.AdTestSupport.Recorder;
import com.apps.dream.love.messenger.ad.analytics.AdFormatter;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.AdSourceFactory;
import com.apps.dream.love.messenger.ad.source.core.listeners.ClickListener;
import com.apps.dream.love.messenger.ad.source.core.pool.cache.AdViewPool;
import com.apps.dream.love.messenger.ad.source.core.pool.flags.AdViewPrepareTask;
import com.apps.dream.love.messenger.ad.source.core.pool.flags.PreparedAdPool;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.ad.source.supers.AdLoader;
import com.apps.dream.love.messenger.ad.source.supers.AdViewParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.apps.dream.love.messenger.ad.AdTestSupport.await;
import static com.apps.dream.love.messenger.ad.AdTestSupport.load;
import static com.apps.dream.love.messenger.ad.AdTestSupport.loaded;
import static com.apps.dream.love.messenger.ad.AdTestSupport.parameter;
import static com.apps.dream.love.messenger.ad.AdTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // A click on a shown AdMob banner (partner 11) runs its ClickListener; the next request
    // releases it (no more clicks) and a reload pools a new one.
    @Test
    public void j22_clickedAdIsReleasedAndReloaded() throws Exception {
        AdItem first = load(121, 11, 2, "b121");
        FrameLayout box = new FrameLayout(context);
        int[] clicks = {0};
        assertTrue(AdViewService.showAdInGroup(121, box, (ClickListener) item -> clicks[0]++));

        FrameLayout adView = (FrameLayout) first.getData();
        adView.performClick();
        assertEquals(1, clicks[0]);

        assertNull(AdSelector.getInstance().getAd(121));
        assertFalse(AdViewPool.Displayed.getAds(parameter(121)).contains(first));
        adView.performClick();
        assertEquals(1, clicks[0]);
        await(() -> loaded(121) != null && loaded(121) != first);
        assertTrue(AdViewService.showAdInGroup(121, new FrameLayout(context), null));
    }

    /** Loads the position's parameter again, past the check for unused ads. */
    private AdItem loadAgain(int position) throws InterruptedException {
        AdLoader loader = AdSourceFactory.createAdSource(parameter(position));
        loader.configure(position, new Recorder());
        PreparedAdPool.getInstance().load(loader);
        await(() -> loaded(position) != null);
        return loaded(position);
    }

    /** Loads of the position started so far (PositionLoadTask logs each). */
    private static long loadStarts(int position) {
        String msg = ">>> load position: " + AdFormatter.positionName(position);
        return ShadowLog.getLogsForTag("AdViewPool prepare").stream().filter(log -> msg.equals(log.msg)).count();
    }

    // A shown banner comes before a loaded one of its parameter until clicked; then it is
    // released, the loaded one moves to Displayed and a reload starts.
    @Test
    public void displayedBeforeLoadedAndClickedAdReloaded() throws Exception {
        AdItem shown = load(122, 11, 2, "b122");
        AdViewParameter p = parameter(122);
        assertTrue(AdViewService.showAdInGroup(122, new FrameLayout(context), null));
        AdItem fresh = loadAgain(122);

        assertSame(shown, AdSelector.getInstance().getAd(122));
        ((FrameLayout) shown.getData()).performClick();
        long starts = loadStarts(122);
        assertSame(fresh, AdSelector.getInstance().getAd(122));
        assertFalse(AdViewPool.Loaded.getAds(p).contains(fresh));
        assertEquals(Collections.singletonList(fresh), AdViewPool.Displayed.getAds(p));
        await(() -> loadStarts(122) > starts);
    }

    // For 6 s after a dismissal no interstitial is handed out (125 is loaded); then the dismissed
    // one is released, the loaded one handed out and a reload starts.
    @Test
    public void interstitialHeldBackSixSecondsAfterDismissal() throws Exception {
        load(123, 11, 4, "i123");
        load(125, 11, 4, "i125");
        AdViewParameter p = parameter(123);
        boolean[] dismissed = {false};
        assertTrue(AdViewService.showInterstitial(123, context, item -> dismissed[0] = true));
        ShadowLooper.idleMainLooper();
        assertTrue(dismissed[0]);
        AdItem fresh = loadAgain(123);

        assertNull(AdSelector.getInstance().getAd(125));
        Field last = AdLifecycleTracker.class.getDeclaredField("lastDismissTime");
        last.setAccessible(true);
        last.setLong(null, System.currentTimeMillis() - 6001);
        long starts = loadStarts(123);
        assertSame(fresh, AdSelector.getInstance().getAd(123));
        assertEquals(Collections.singletonList(fresh), AdViewPool.Displayed.getAds(p));
        await(() -> loadStarts(123) > starts);
    }

    // PreparedAdPool requests a parameter in flight once; in the cool-down after a load the
    // listener hears onLoaded unrequested; a failed load goes to the Error pool.
    @Test
    public void preparedAdPoolSkipsParametersInFlightAndInCoolDown() throws Exception {
        store(124, 2, 3, "n124");
        AdViewParameter p = parameter(124);
        new AdViewPrepareTask(124, p).run();
        new AdViewPrepareTask(124, p).run();
        await(() -> loaded(124) != null);
        assertEquals(1, AdViewPool.Loaded.getAds(p).size());

        Recorder recorder = new Recorder();
        AdLoader again = AdSourceFactory.createAdSource(p);
        again.configure(124, recorder);
        PreparedAdPool.getInstance().load(again);
        assertEquals("[loaded]", recorder.events.toString());
        ShadowLooper.idleMainLooper();
        assertEquals(1, AdViewPool.Loaded.getAds(p).size());

        AdViewParameter empty = new AdViewParameter();
        empty.setAdSource(3);
        empty.setAdType(4);
        empty.setAdId("");
        AdLoader failing = AdSourceFactory.createAdSource(empty);
        failing.configure(124, recorder);
        PreparedAdPool.getInstance().load(failing);
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded, failed 3]", recorder.events.toString());
        assertEquals(1, AdViewPool.Error.getAds(empty).size());
    }
}
