/*
 * Static bridge from the game to the Umeng analytics game agent. init must be called first with
 * the AppActivity, because every other method uses the stored _app. Reporting calls are posted to
 * the UI thread with runOnUiThread, while onResume and onPause call both agents directly on the
 * calling thread with the activity as context.
 */
package org.cocos2dx.javascript;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class Umeng {
    private static AppActivity _app;

    public static void init(AppActivity app) {
        _app = app;

        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMConfigure.init(_app, UMConfigure.DEVICE_TYPE_PHONE, null);
                // Turns on SDK logging in every build, with no debug check.
                UMConfigure.setLogEnabled(true);
                UMGameAgent.init(_app);
            }
        });
    }

    public static void startLevel(final String floor) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.startLevel(floor);
            }
        });
    }

    public static void finishLevel(final String floor) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.finishLevel(floor);
            }
        });
    }

    public static void failLevel(final String floor) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.failLevel(floor);
            }
        });
    }

    /**
     * Forwards to UMGameAgent.buy the item name, its count and its price.
     */
    public static void currencyBuyItme(final String item, final int count, final int price) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.buy(item, count, price);
            }
        });
    }


    /**
     * Arguments are passed to UMGameAgent.pay in the same order they are received.
     */
    public static void buyItem(final int count, final String description, final int quentity, final int price,
                               final int source) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.pay(count, description, quentity, price, source);
            }
        });
    }

    public static void setPlayerLv(final int lv) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.setPlayerLevel(lv);
            }
        });
    }

    public static void setProfileSignIn(final String provider, final String id) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                // An empty provider selects the one-argument sign-in. A null provider goes to the
                // two-argument form, since equals called on the literal does not throw.
                if ("".equals(provider)) {
                    UMGameAgent.onProfileSignIn(id);
                } else {
                    UMGameAgent.onProfileSignIn(provider, id);
                }

            }
        });
    }

    public static void useItem(final String item, final int number, final int price) {
        _app.runOnUiThread(new Runnable() {
            public void run() {
                UMGameAgent.use(item, number, price);
            }
        });
    }

    /**
     * Runs on the caller's thread, not posted through runOnUiThread like the other calls.
     */
    public static void onResume() {
        MobclickAgent.onResume(_app);
        UMGameAgent.onResume(_app);
    }

    public static void onPause() {
        MobclickAgent.onPause(_app);
        UMGameAgent.onPause(_app);
    }
}
