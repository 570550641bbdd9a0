/*
 * Lists the watched apps with how often and when each was last launched, highest count first, and
 * lets the user open them or clear the statistics. onCreate starts StatisticService, reads the
 * show-ad flag from the launching intent, asks PermissionHelper for its dialog and wires the list.
 * onResume shows placement 19 once if the flag was set, then rebuilds usageList from
 * SharedPreferences and AdCacheDatabase. usageList and totalLaunchCount are shared by
 * refreshUsageList, the adapter and its view holders, so the list is rebuilt before the adapter is
 * told it changed. Static helpers post and cancel the ongoing notification with id 1002 and open
 * other screens with the show-ad flag set.
 */
package com.apps.dream.love.messenger.act.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.act.ExitActivity;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.receiver.permission.PermissionHelper;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;
import com.apps.dream.love.messenger.bean.ui.LaunchRecord;
import com.apps.dream.love.messenger.receivers.ui.StatisticService;
import com.apps.dream.love.messenger.storage.AdCacheDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 *
 * 统计App启动情况的Activity
 *
 */
public class MainStatisticActivity extends AdBaseActivity {

    /**
     * Replacing the dots gives com_apps_dream_info_love_messenger, which starts the two keys
     * below; notificationTypeKey is also read and written by SettingActivity.
     */
    public static final String keyPrefix = "com.apps.dream.info.love.messenger".replace(".", "_");
    public static final String notificationTypeKey = keyPrefix + "_key_notification_type";
    /**
     * Intent extra set to true by launchActivity; onNewIntent copies it into isShowInt.
     */
    public static final String statisticShowIntKey = keyPrefix + "_statistic_act_is_show_int";

    private static final String className = MainStatisticActivity.class.getSimpleName();

    /**
     * True when the current intent asked for an ad; onResume consumes it once and resets it.
     */
    private boolean isShowInt;

    /**
     * Replaced by a new list on each refresh. The adapter reads this field on every call, so it
     * sees the latest list.
     */
    private ArrayList<LaunchRecord> usageList = new ArrayList<LaunchRecord>();
    private AppUsageAdapter appUsageAdapter;
    /**
     * Sum of launch counts over usageList and the denominator of each row's percentage; it is
     * recomputed together with usageList.
     */
    private int totalLaunchCount;

    @Override
    public int getAdPosition() {
        return 33;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdStatistics.logEvent("entry_statistic_activity_count");

        startServiceOf(StatisticService.class);

        setContentView(R.layout.act_main);
        setAdContainer(R.id.ad_bottom_container);
        // Reuses onNewIntent so the first launch and later intents read the flag the same way.
        onNewIntent(getIntent());
        PermissionHelper.showPermissionDialog(this);

        // Errors in list setup are only printed. If setup throws before the adapter is created,
        // appUsageAdapter stays null, and onResume's refresh then throws and is caught there in
        // turn.
        try {
            setupListView();
            Log.i("TAG","initView");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an ongoing notification whose tap opens SplashActivity with an extra naming the
     * notification bar as the origin. It is posted under id 1002, the same id cancelNotification
     * removes, so calling this again replaces the notification instead of adding a second one.
     * Only a missing resource is caught and logged.
     */
    public static void showNotification(Context context) {
        Log.i("TAG", "FLAG_ACTIVITY_CLEAR_TOP");
        try {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(true);
            builder.setWhen(0);
            builder.setContentTitle(context.getString(R.string.notifi_start_messenger_title));
            builder.setContentText(context.getString(R.string.notifi_start_messenger_content));


            Intent resultIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
            // CLEAR_TOP closes the activities above an existing SplashActivity in the task instead
            // of stacking another copy on them.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.putExtra(
                    "com.apps.dream.info.love.messenger_FROM_CLASS_NAME",
                    "com.apps.dream.info.love.messenger_NOTIFICATION_BAR");
            // Not one-shot: the ongoing notification opens the app on every tap. Android 12 and
            // later require a mutability flag.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1003, resultIntent, PendingIntent.FLAG_IMMUTABLE);

            builder.setContentIntent(pendingIntent);
            builder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
            builder.setSmallIcon(R.mipmap.ic_launcher);


            Notification stayNotification = builder.build();
            // Assigning flags replaces whatever the builder set with FLAG_ONGOING_EVENT alone.
            stayNotification.flags = Notification.FLAG_ONGOING_EVENT;

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.notify(1002, stayNotification);

        } catch (Resources.NotFoundException e) {
            AdStatistics.logException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A later intent without the extra sets the flag back to false.
        if (intent != null) {
            isShowInt = intent.getBooleanExtra(statisticShowIntKey, false);
        }
    }

    @Override
    public void onBackPressed() {
        Log.i("TAG","REQUEST_CODE");
        // Back does not close the screen directly. ExitActivity is started with request code 4097,
        // and onActivityResult performs the normal back action only on RESULT_OK.
        ExitActivity.start(this, 4097);
    }

    /**
     * Removes the notification posted by showNotification, which uses the same id 1002.
     */
    public static void cancelNotification(Context context) {
        Log.i("TAG","1002");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(1002);
    }
    private void setupListView() {
        ListView appLaunchList = (ListView) findViewById(R.id.app_usage_list);
        // A tap requests ad placement 9. The app is launched in onDismiss when showAdWithCallback
        // returns true, or right below when it returns false. The row is read from the parent by
        // position at that moment.
        appLaunchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

                    boolean isShow = showAdWithCallback(9, new DismissListener() {
                        @Override
                        public void onDismiss(AdItem adClicked) {
                            try {
                                LaunchRecord availableApp = (LaunchRecord) parent.getItemAtPosition(position);
                                launchPackage(availableApp.getPackageName());

                                // A launch is recorded through recordAppUsage only when
                                // isUsageStatsAllowed returns false; when it returns true, nothing
                                // is written here.
                                if (StatisticService.isUsageStatsAllowed(view.getContext())) {

                                } else {
                                    StatisticService.recordAppUsage(view.getContext(), availableApp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The same steps as the dismiss callback, taken when showAdWithCallback
                    // returned false.
                    if (!isShow) {
                        try {
                            LaunchRecord availableApp = (LaunchRecord) parent.getItemAtPosition(position);
                            launchPackage(availableApp.getPackageName());

                            if (StatisticService.isUsageStatsAllowed(view.getContext())) {

                            } else {
                                StatisticService.recordAppUsage(view.getContext(), availableApp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

            }
        });

        // A long press on any row offers to clear all statistics, not just that row. Both buttons
        // go to clearDialogListener, which tells them apart.
        appLaunchList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                new AlertDialog.Builder(MainStatisticActivity.this).setTitle(getString(R.string.clear_dialog_title))
                        .setMessage(getString(R.string.clear_dialog_message))
                        .setPositiveButton(getString(R.string.clear_dialog_confirm), clearDialogListener)
                        .setNegativeButton(getString(R.string.exit_dialog_cancel), clearDialogListener).create().show();
                return true;
            }
        });

        // The adapter has to exist before onResume's first refresh, which calls
        // notifyDataSetChanged on it.
        appUsageAdapter = new AppUsageAdapter();
        appLaunchList.setAdapter(appUsageAdapter);
        Log.i("TAG","appLaunchInfoAdapter");
        try {
            setupStatisticButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG","e.printStackTrace()");
    }

    private void setupStatisticButton() {
        Log.i("TAG","e.printStackTrace()");
        try {
            ImageView statistic = (ImageView) findViewById(R.id.statistic);
            statistic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupHelper.show(v);

                    Log.i("TAG","e.showPopupWindow()");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens theClass from activity with the show-ad extra set, so a MainStatisticActivity opened
     * this way shows placement 19 on resume. Nothing happens when activity's class equals
     * theClass. The fast fade transition is applied to every target except SettingActivity.
     */
    public static void launchActivity(final AdBaseActivity activity, Class theClass) {

            if (!theClass.equals(activity.getClass())) {
                Intent intent = new Intent(activity, theClass);

                intent.putExtra(statisticShowIntKey, true);
                activity.startActivity(intent);
                if (!SettingActivity.class.equals(theClass)) {
                    activity.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
                }
            }

    }

    /**
     * For any request code, RESULT_OK leads to the default back handling, which is how a RESULT_OK
     * from ExitActivity (request 4097) closes this screen. Other results pass containerShow to
     * containerState instead. In both cases the result is then handed to PermissionHelper as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                super.onBackPressed();
                Log.i("TAG","RESULT_OK");
            } else {

                containerState.setShowInfo(containerShow);
            }

        PermissionHelper.handleActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("TAG","requestCode");

        // Permission answers are passed on to PermissionHelper.
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

            Log.i("TAG","STATISTIC_INT");
            // The flag is cleared before the ad is shown, so later resumes under the same intent
            // do not show placement 19 again.
            if (isShowInt) {
                isShowInt = false;
                showAd(19);
            }
        try {
            refreshUsageList();
            Log.i("TAG","STATISTIC_INT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG","e.printStackTrace()");
    }

    /**
     * Rebuilds usageList from the saved watching_package set, or from
     * StatisticService.messengerPackages when no set is saved, as after a clear. Each package gets
     * its stored LaunchRecord, or a new one with count 0. Packages PackageManager cannot find are
     * skipped and add nothing to totalLaunchCount. The list is then sorted and the adapter
     * notified.
     */
    private void refreshUsageList() {
        Set<String> usedPackages = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getStringSet("watching_package", null);

        if (usedPackages == null) {
            usedPackages = StatisticService.messengerPackages;
        }

        usageList = new ArrayList<>();
        totalLaunchCount = 0;

        for (String packageName : usedPackages) {
            LaunchRecord appUsage = AdCacheDatabase.getInstance().getLaunchRecord(packageName);
            if (appUsage == null) {
                appUsage = new LaunchRecord(packageName, 0);
            }

            PackageInfo packageInfo;
            try {
                packageInfo = this.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_META_DATA);

            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found drops out of the list and the total, and its
                // stored record is left untouched.
                continue;
            }

            if (packageInfo == null) {
                continue;
            }

            usageList.add(appUsage);
            totalLaunchCount += appUsage.getLaunchCount();
        }

        // Sorts by launch count, highest first: for counts 2 (lhs) and 5 (rhs), compare returns 3,
        // so the 5 comes first. Equal counts keep their set iteration order because
        // Collections.sort is stable.
        Collections.sort(usageList, new Comparator<LaunchRecord>() {
            @Override
            public int compare(LaunchRecord lhs, LaunchRecord rhs) {
                return rhs.getLaunchCount() - lhs.getLaunchCount();
            }
        });

        appUsageAdapter.notifyDataSetChanged();

    }

    /**
     * Starts the launcher activity of packageName, and nothing starts if the package is not
     * installed. If the package has no launcher activity, next() on the empty list throws and the
     * exception is only printed. When several launcher activities match, the first one returned is
     * used.
     */
    private void launchPackage(String packageName) {

            PackageInfo pi = null;
            try {
                pi = getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (pi != null) {
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(pi.packageName);
                List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);

                ResolveInfo ri = null;
                try {
                    ri = apps.iterator().next();
                    if (ri != null) {
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_LAUNCHER);

                        // An explicit component sends the start to exactly the activity found
                        // above.
                        i.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));

                        startActivity(i);

                    }
                } catch (Exception e ) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Holds one row's views so they are looked up once per inflated row instead of on every bind.
     */
    private class AppUsageViewHolder {
        View rootView;

        TextView nameView;
        ImageView iconView;
        TextView percentView;
        TextView timeView;
        TextView countView;

        AppUsageViewHolder(View rootView) {
            this.rootView = rootView;

            iconView = (ImageView) this.rootView.findViewById(R.id.logo);
            nameView = (TextView) this.rootView.findViewById(R.id.app_name);
            percentView = (TextView) this.rootView.findViewById(R.id.launch_percent);
            timeView = (TextView) this.rootView.findViewById(R.id.launch_time);
            countView = (TextView) this.rootView.findViewById(R.id.launch_count);
        }

        void bind(LaunchRecord appUsage) {
            try {

                Log.e(className, appUsage.getPackageName() + "");
                // If the package cannot be found, the label and icon keep their old values, which
                // for a recycled row are the previous app's.
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(appUsage.getPackageName(), PackageManager.GET_META_DATA);
                nameView.setText(getPackageManager().getApplicationLabel(applicationInfo));

                Drawable appIcon = getPackageManager().getApplicationIcon(applicationInfo);
                iconView.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A launch time of 0 shows a blank time column; any other value is formatted with
            // dateFormat as yyyy-MM-dd HH:mm.
            if (appUsage.getLaunchTime() == 0) {
                timeView.setText("");
            } else {
                timeView.setText(dateFormat.format(new Date(appUsage.getLaunchTime())));
            }

            // The percentage is a whole number rounded down: 3 launches out of a total of 8 give
            // 300 / 8 = 37, shown as 37%. A total of 0 shows 0% instead of dividing by zero.
            if (totalLaunchCount != 0) {
                percentView.setText(appUsage.getLaunchCount() * 100 / totalLaunchCount + "%");
            }else{
                percentView.setText("0%");
            }
            countView.setText(appUsage.getLaunchCount() + "");


        }
    }


    private class AppUsageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return usageList.size();

        }

        @Override
        public Object getItem(int position) {
            return usageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppUsageViewHolder holder;
            // A new row is inflated and its holder stored as the tag; a recycled row brings its
            // holder back through getTag.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View rootView = inflater.inflate(R.layout.de_item_app_usage, parent, false);
                holder = new AppUsageViewHolder(rootView);
                convertView = holder.rootView;
                convertView.setTag(holder);
            } else {
                holder = (AppUsageViewHolder) convertView.getTag();
            }
            holder.bind(usageList.get(position));
            return convertView;
        }

    }

    /**
     * Used by every bind on this screen.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Shared by both buttons of the clear dialog. The positive button empties the launch table and
     * removes the saved watching_package set, so the refresh falls back to the default package
     * list. The negative button only dismisses.
     */
    private final DialogInterface.OnClickListener clearDialogListener = new DialogInterface
            .OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    AdCacheDatabase.getInstance().resetLaunchTable();
                    PreferenceManager.getDefaultSharedPreferences(MainStatisticActivity.this)
                            .edit()
                            .remove("watching_package")
                            .apply();
                    refreshUsageList();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    };
}
