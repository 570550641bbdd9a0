// Stand-in for the MoPub SDK's NativeRendererHelper: fills text views; the stand-in ads have no
// privacy icon and no extras, so those calls change nothing.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    public static void addTextView(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void addPrivacyInformationIcon(ImageView imageView, String imageUrl, String clickThroughUrl) {
    }

    public static void updateExtras(View view, Map<String, Integer> viewIds, Map<String, Object> extras) {
    }
}
