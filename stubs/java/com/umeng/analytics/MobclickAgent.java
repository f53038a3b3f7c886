package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/** Stand-in for Umeng's SDK: see UMConfigure. */
public class MobclickAgent {
    public static void onResume(Context context) {
        // The context is ignored and only the call name goes to UMConfigure.log; Umeng's agent
        // records sessions.
        UMConfigure.log("MobclickAgent.onResume");
    }

    public static void onPause(Context context) {
        UMConfigure.log("MobclickAgent.onPause");
    }
}
