// Stand-in for the Facebook SDK's FacebookSdk: no network; initialising is only logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static void sdkInitialize(Context context, String appId) {
        Log.d("FacebookSdk", "sdkInitialize " + appId);
    }
}
