// Stand-in for the support library's alert dialog (kept under its short name b, builder b.a):
// hands the work on to android.app.AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b {
    private final AlertDialog dialog;

    b(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        // Title.
        public a a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        // Message.
        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        // Positive button.
        public a a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        // Negative button.
        public a b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        // Create.
        public b b() {
            return new b(builder.create());
        }
    }
}
