package com.apps.dream.love.messenger.ad.receiver.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;

import com.apps.dream.love.messenger.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    // The usage-access result (4096) asks again while access is not allowed; other
    // results, or access allowed, ask nothing.
    @Test
    public void usageAccessResultAsksAgainUntilAllowed() {
        Helpers.addUsageAccessScreen();
        Helpers.usageMode(AppOpsManager.MODE_IGNORED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.handleActivityResult(4096, Activity.RESULT_CANCELED, null, activity);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Needed", shadowOf(asked).getTitle().toString());
        PermissionHelper.handleActivityResult(4097, Activity.RESULT_CANCELED, null, activity);
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        Helpers.usageMode(AppOpsManager.MODE_ALLOWED);
        PermissionHelper.handleActivityResult(4096, Activity.RESULT_CANCELED, null, activity);
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
    }

    // For 4096 a denied permission is logged once; granted, other codes or no
    // permissions log nothing.
    @Test
    public void permissionResultLogsDenialOnce() {
        String[] two = {"a", "b"};
        int denied = PackageManager.PERMISSION_DENIED;
        PermissionHelper.handlePermissionResult(4096, null, null);
        PermissionHelper.handlePermissionResult(4096, two, new int[]{0, 0});
        PermissionHelper.handlePermissionResult(4097, two, new int[]{denied, denied});
        assertEquals(0, ShadowLog.getLogsForTag("PermissionHelper").size());
        PermissionHelper.handlePermissionResult(4096, two, new int[]{denied, denied});
        assertEquals(1, ShadowLog.getLogsForTag("PermissionHelper").size());
    }
}
