// Stand-in for the Facebook SDK's FacebookSdk: no network; initialising is only logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    // Named as the project calls it.
    public static void sdkInitializen(Context context, String appId) {
        Log.d("FacebookSdk", "sdkInitialize " + appId);
    }
}
