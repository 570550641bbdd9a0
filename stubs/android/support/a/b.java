// Stand-in for the support library's Application base class (kept under its short name b).
package android.support.a;

import android.app.Application;

public class b extends Application {
}
