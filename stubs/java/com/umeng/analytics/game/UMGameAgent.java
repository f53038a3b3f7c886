/*
 * Every call, init and lifecycle ones included, only writes its arguments to the log through
 * UMConfigure.log, while the real SDK records and sends these events.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/** Stand-in for Umeng's SDK: see UMConfigure. */
public class UMGameAgent {
    public static void init(Context context) {
        UMConfigure.log("UMGameAgent.init", context.getPackageName());
    }

    public static void startLevel(String level) {
        UMConfigure.log("startLevel", level);
    }

    public static void finishLevel(String level) {
        UMConfigure.log("finishLevel", level);
    }

    public static void failLevel(String level) {
        UMConfigure.log("failLevel", level);
    }

    public static void buy(String item, int number, int price) {
        UMConfigure.log("buy", item, number, price);
    }

    public static void pay(int money, String item, int number, int price, int source) {
        UMConfigure.log("pay", money, item, number, price, source);
    }

    public static void setPlayerLevel(int level) {
        UMConfigure.log("setPlayerLevel", level);
    }

    public static void onProfileSignIn(String userId) {
        UMConfigure.log("onProfileSignIn", userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        UMConfigure.log("onProfileSignIn", provider, userId);
    }

    public static void use(String item, int number, int price) {
        UMConfigure.log("use", item, number, price);
    }

    public static void onResume(Context context) {
        UMConfigure.log("UMGameAgent.onResume");
    }

    public static void onPause(Context context) {
        UMConfigure.log("UMGameAgent.onPause");
    }
}
