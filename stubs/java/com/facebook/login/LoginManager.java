package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Facebook's SDK: a login sets a current token for a day. */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private ArrayList<String> requested;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        register(callbackManager, 64206, callback);
    }

    public void register(CallbackManager callbackManager, int requestCode, FacebookCallback<LoginResult> callback) {
        callbackManager.register(requestCode, callback, data -> {
            // A login here makes a token from the result's user_id with the requested permissions,
            // valid one day; Facebook's token comes from its server.
            AccessToken.setCurrentAccessToken(new AccessToken(data.getStringExtra("user_id"), requested,
                    System.currentTimeMillis() + 24 * 3600 * 1000L));
            return new LoginResult();
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, 64206, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, 64206, permissions, true);
    }

    public void logIn(Activity activity, int requestCode, Collection<String> permissions, boolean publish) {
        requested = new ArrayList<String>(permissions);
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", requested).putExtra("publish", publish), requestCode);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
