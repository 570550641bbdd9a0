/*
 * Prompts the user to grant usage access and reacts to what comes back. showPermissionDialog shows
 * an alert only on API 21 and up, and only when StatisticService.hasUsageAccess returns true and
 * isUsageStatsAllowed returns false. Its ENABLE button, through SettingsClickListener, opens the
 * usage access settings screen with request code 4096. The host activity must forward
 * onActivityResult to handleActivityResult, which checks again for code 4096 and shows the dialog
 * again while access is still not allowed. handlePermissionResult only logs a denial.
 */
package com.apps.dream.love.messenger.ad.receiver.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.apps.dream.love.messenger.receivers.ui.StatisticService;

public final class PermissionHelper {
    private static final String TAG = PermissionHelper.class.getSimpleName();

    private static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Returns at once on a null permission array. For code 4096 it walks the results in order,
     * logs once at the first one that is not PERMISSION_GRANTED and stops; other codes do nothing.
     * grantResults is read by the same index, so it must be at least as long as permission. No
     * state changes.
     */
    public static void handlePermissionResult(int requestCode, String permission[], int[] grantResults) {
        if (permission == null) {
            return;
        }
        switch (requestCode) {
            // request code of the usage access settings screen
            case 4096: {
                for (int i = 0; i < permission.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.v(TAG, "被拒");
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Nothing happens below API 21. Any exception from the checks or the dialog is caught and
     * printed, so the caller never sees a failure. Both buttons share one listener, but only
     * ENABLE acts; DISABLE just closes the dialog.
     */
    public static void showPermissionDialog(Activity mActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean hasStatsAccess = StatisticService.hasUsageAccess(mActivity);
                // Example: hasUsageAccess true and isUsageStatsAllowed false shows the dialog; if
                // either check goes the other way, no dialog appears.
                if (hasStatsAccess && !StatisticService.isUsageStatsAllowed(mActivity)) {
                    DialogInterface.OnClickListener listener = new SettingsClickListener(
                            mActivity);
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Permission Needed")
                            .setMessage("Messenger needs permission to help you track your messenger open rates")
                            .setNegativeButton("DISABLE", listener)
                            .setPositiveButton("ENABLE", listener).create().show();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resultCode and data are not read; only the current usage-stats state decides. This can
     * repeat the dialog and settings round trip until access is allowed or the user picks DISABLE.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        switch (requestCode) {
            case 4096:
                // Asks again while usage access is still not allowed. Below API 23 the result is
                // dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!StatisticService.isUsageStatsAllowed(activity)) {
                        showPermissionDialog(activity);
                    } else {
                        Log.i(TAG, "onActivityResult granted");
                    }
                }
                break;
        }
    }

    /**
     * Keeps the activity that showed the dialog, so the settings result returns to that activity's
     * onActivityResult.
     */
    static class SettingsClickListener implements DialogInterface.OnClickListener {
        private Activity activity;

        public SettingsClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = new Intent(
                            Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // Puts this app's package name under the "package" extra.
                    intent.putExtra("package", activity.getPackageName());
                    // This code must match the 4096 case in handleActivityResult, or the check
                    // after returning never runs.
                    activity.startActivityForResult(intent,
                            4096);
                    break;

                default:
                    break;
            }
        }
    }
}
