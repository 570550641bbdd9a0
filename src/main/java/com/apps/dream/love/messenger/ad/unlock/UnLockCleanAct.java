/*
 * Activity shown after unlock that hosts an ad in slot 3, unless it last ran within 10 seconds,
 * the device is still locked or LockScreen is showing, in which case it finishes at once.
 */
package com.apps.dream.love.messenger.ad.unlock;

import android.os.Bundle;
import android.view.View;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.ExternalActivity;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.analytics.AdSettings;
import com.apps.dream.love.messenger.ad.lock.KeyguardUtil;
import com.apps.dream.love.messenger.ad.lock.LockScreen;

public class UnLockCleanAct extends AdBaseActivity {
    private boolean shown;

    @Override
    public int getAdPosition() {
        // Slot number this screen reports to AdBaseActivity for its ad.
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_unlock_clean);

        long lastTime = AdSettings.getUnlockTime();
        // Throttle: a start within 10000 ms of the stored unlock time closes at once, for example
        // 4 seconds after the last show.
        if (System.currentTimeMillis() - lastTime < 10000) {
            finish();
            return;
        }
        if (KeyguardUtil.isLocked(getApplicationContext()) || LockScreen.isShowing) {
            finish();
            return;
        }
        // Both times are written only after every check passes, so a start that finished early
        // does not move the 10-second window.
        AdSettings.setUnlockTime(System.currentTimeMillis());

        AdSettings.setLastUnlockShowTime(System.currentTimeMillis());
        setAdContainer(R.id.ad_container);
        shown = true;

    }



    public void adClose(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closing, by the close button or otherwise, opens ExternalActivity once; a screen that
        // onCreate finished early opens nothing.
        if (shown) {
            closeAdActivity();
        }
        super.onDestroy();
    }

    private void closeAdActivity() {
        ExternalActivity.launch();

    }



}
