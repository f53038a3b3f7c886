package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Facebook's SDK. */
public class GameRequestDialog {
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(64209, callback, Result::new);
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(new Intent("com.facebook.GAME_REQUEST").putExtras(content.extras), 64209);
    }

    public static class Result {
        private final Intent data;

        Result(Intent data) {
            this.data = data;
        }

        /**
         * Read from one comma-separated to extra; this stub's Result lacks Facebook's
         * getRequestId.
         */
        public List<String> getRequestRecipients() {
            return Arrays.asList(data.getStringExtra("to").split(","));
        }
    }
}
