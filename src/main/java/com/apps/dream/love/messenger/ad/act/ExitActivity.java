package com.apps.dream.love.messenger.ad.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.apps.dream.love.messenger.R;

/**
 * Asks whether to leave. Confirming returns RESULT_OK; cancelling or Back returns RESULT_CANCELED.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExitActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exit);
        findViewById(R.id.exit_confirm).setOnClickListener(this);
        findViewById(R.id.exit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setResult(v.getId() == R.id.exit_confirm ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
