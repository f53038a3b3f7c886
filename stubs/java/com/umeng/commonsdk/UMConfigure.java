/*
 * Calls are only logged and never sent, and nothing is logged until setLogEnabled(true).
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/** Stand-in for Umeng's SDK (no registry here serves it): events go to the log, not uploaded. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        log("init", context.getPackageName(), deviceType, pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String event, Object... values) {
        if (logEnabled)
            Log.i("UMLog", event + " " + Arrays.toString(values));
    }
}
