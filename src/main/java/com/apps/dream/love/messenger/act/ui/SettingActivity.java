/*
 * Settings screen holding the version label, the feedback and privacy rows, the notification
 * switch and the popup button. onCreate wires them in that order inside a try whose failures go to
 * AdStatistics.logException. onResume asks the ad base class for placement 11 on every resume. The
 * switch shares its preference key and notification helpers with MainStatisticActivity, and row
 * taps reach onClick, which dispatches by view id.
 */
package com.apps.dream.love.messenger.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.apps.dream.love.messenger.R;
import com.apps.dream.love.messenger.ad.act.AdBaseActivity;
import com.apps.dream.love.messenger.ad.analytics.AdStatistics;
import com.apps.dream.love.messenger.ad.analytics.AppInfo;
import com.apps.dream.love.messenger.ad.source.core.listeners.DismissListener;
import com.apps.dream.love.messenger.ad.source.supers.AdItem;

/**
 * 设置界面
 *
 */
public class SettingActivity extends AdBaseActivity implements View.OnClickListener {

    @Override
    public int getAdPosition() {
        return 36;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdStatistics.logEvent("entry_settings_activity_count");

        try {
            setContentView(R.layout.info_act);
            setAdContainer(R.id.ad_bottom_container);
            // setupPopupButton sets up the notification switch first, so an exception there also
            // leaves the popup button without its listener. Errors from setContentView or
            // setAdContainer reach only the outer catch and are printed.
            try {
                Log.i("TAG","statistic");
                setupVersion();
                setupLinks();
                setupPopupButton();
            } catch (Exception e) {
                AdStatistics.logException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupPopupButton() {
        setupNotificationSwitch();

        ImageView statistic = (ImageView) findViewById(R.id.statistic);
        statistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.show(v);
                Log.i("TAG","popupWindowUtil");
            }
        });
    }
    private void setupNotificationSwitch() {
        try {
            Log.i("TAG","notification_switch");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Switch notificationSwitch = (Switch) findViewById(R.id.notification_switch);
        // With no saved value the switch starts checked.
        notificationSwitch.setChecked(
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean(MainStatisticActivity.notificationTypeKey, true));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved under the key MainStatisticActivity defines, then the
                // ongoing notification is posted or cancelled to match it.
                PreferenceManager.getDefaultSharedPreferences(buttonView.getContext())
                        .edit()
                        .putBoolean(MainStatisticActivity.notificationTypeKey, isChecked)
                        .apply();
                if (isChecked) {
                    MainStatisticActivity.showNotification(buttonView.getContext());
                } else {
                    MainStatisticActivity.cancelNotification(buttonView.getContext());
                }
            }
        });
        Log.i("TAG","notification_switch");
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Placement 11 is requested on every resume, and nothing follows its dismissal.
        showAdWithCallback(11, new DismissListener() {
                @Override
                public void onDismiss(AdItem adClicked) {
                }
            });

        Log.i("TAG","notification_switch");

    }

    private void setupLinks() {
        Log.i("TAG","setOnClickListener");
        try {
            // Both rows use this activity as their listener; onClick tells them apart by id.
            findViewById(R.id.rl_feedback).setOnClickListener(this);
            findViewById(R.id.rl_privacy).setOnClickListener(this);
        } catch (Exception e) {
            AdStatistics.logException(e);
        }
        Log.i("TAG","notification_switch");
    }

    private void setupVersion() {
        Log.i("TAG","BuildConfig.VERSION_NAME");
        try {
            ((TextView) findViewById(R.id.tv_version_name)).setText("1.1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("TAG","e.printStackTrace();");
    }

    /**
     * Handles the two rows registered in setupLinks. Privacy opens the URI from AppInfo with
     * ACTION_VIEW, and a failure to start it is only printed. Feedback builds an ACTION_SEND with
     * the MIME type from resources and sends it through a chooser each time.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_privacy) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, AppInfo.getPrivacyUri(this)));
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("TAG","rl_privacy");
        } else if (id == R.id.rl_feedback) {
            Intent data = new Intent(Intent.ACTION_SEND);
            data.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
            data.putExtra(Intent.EXTRA_SUBJECT, "");
            data.putExtra(Intent.EXTRA_CC, "feedback@mail.example");
            data.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
            data.putExtra(Intent.EXTRA_TEXT, "");
            data.setType(getString(R.string.message_type));
            // The chooser lets the user pick the sending app each time instead of using a default.
            startActivity(Intent.createChooser(data, getString(R.string.chose_the_software_to_send_email)));
            Log.i("TAG","rl_privacy");
        }

    }
}
