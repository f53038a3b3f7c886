/*
 * Static wrapper over android.util.Log with one shared tag. Debug output depends on the enable
 * flag, while the error methods always write.
 */
package mobi.zendanix.sdk.android.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Logger {
    public static String tag = "UpdateSdk1.0.5";
    public static boolean enable = true;

    public static void d(String content) {
        if (enable)
            Log.d(tag, content);
    }

    public static void e(Exception e) {
        Log.e(tag, "Exception Caught: " + e.getMessage(), e);
    }

    public static void e(String message) {
        Log.e(tag, message);
    }

    /**
     * Uses the package name as the tag and enables debug output only for debuggable builds.
     */
    public static void enable(Context context) {
        tag = context.getPackageName();
        enable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
