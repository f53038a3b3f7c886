package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Facebook's SDK. */
public class LoginButton extends Button {
    private List<String> permissions = Arrays.asList("public_profile");

    public LoginButton(Context context) {
        super(context);
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().register(callbackManager, 64207, callback);
    }

    @Override
    public boolean performClick() {
        // A click here always starts a login; Facebook's button, when already logged in, offers to
        // log out.
        LoginManager.getInstance().logIn((Activity) getContext(), 64207, permissions, false);
        return super.performClick();
    }
}
