package com.apps.dream.love.messenger.ad.source.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.receiver.AdViewService;
import com.apps.dream.love.messenger.ad.source.core.AdSelector;
import com.apps.dream.love.messenger.ad.source.core.listeners.ClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.apps.dream.love.messenger.ad.AdTestSupport.await;
import static com.apps.dream.love.messenger.ad.AdTestSupport.loaded;
import static com.apps.dream.love.messenger.ad.AdTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FacebookNativeViewTest {

    // The click zone of each position (AdSettings "click_zone_N"): 1 (default) the whole ad,
    // 2 the call-to-action and the title, 3 the call-to-action alone.
    @Test
    public void clickZonesLimitWhatReportsAClick() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdSettings.prefs().edit().putInt("click_zone_132", 2).putInt("click_zone_133", 3).commit();
        for (int position = 131; position <= 133; position++) {
            store(position, 2, 3, "z" + position);
            AdSelector.getInstance().loadAds(position);
        }
        await(() -> loaded(131) != null && loaded(132) != null && loaded(133) != null);
        FrameLayout[] boxes = new FrameLayout[3];
        for (int i = 0; i < 3; i++) {
            boxes[i] = new FrameLayout(context);
            assertTrue(AdViewService.showAdInGroup(131 + i, boxes[i], (ClickListener) item -> clicks++));
        }
        assertEquals(1, click(boxes[0], R.id.nativeAdBody));
        assertEquals(2, click(boxes[1], R.id.nativeAdTitle));
        assertEquals(2, click(boxes[1], R.id.nativeAdBody));
        assertEquals(2, click(boxes[2], R.id.nativeAdTitle));
        assertEquals(3, click(boxes[2], R.id.nativeAdCallToAction));
    }

    private int clicks;

    private int click(FrameLayout box, int id) {
        box.findViewById(id).performClick();
        return clicks;
    }
}
