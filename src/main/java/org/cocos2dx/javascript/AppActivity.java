/*
 * Ties the SDK jobs to the activity lifecycle. Create turns on logging, starts Umeng analytics,
 * and builds a FacebookManager that tracks login changes. Each resume reports to Umeng and asks
 * the UpdateChecker for a check if one is due, and pause reports to Umeng. Dialog results go to
 * the manager, and destroy stops tracking and releases the checker.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;

import mobi.zendanix.integrate.integration.social.facebook.FacebookManager;
import mobi.zendanix.integrate.integration.social.facebook.LoginStateListener;
import mobi.zendanix.sdk.android.log.Logger;
import mobi.zendanix.sdk.update.UpdateChecker;

/**
 * The game's activity; the cocos2d-x engine's activity is not in this project.
 */
public class AppActivity extends Activity implements LoginStateListener {
    /**
     * Set in onCreate; AppActivityTest reads this field directly.
     */
    FacebookManager facebookManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.enable(this);
        Umeng.init(this);
        facebookManager = new FacebookManager(this, this);
        facebookManager.startTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Umeng.onResume();
        // Runs on every resume; UpdateCheckerTest shows a resume within the check interval leaves
        // lastCheckTime unchanged.
        UpdateChecker.getInstance(this).checkIfDue();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Umeng.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only path by which Facebook dialog results, answered in AppActivityTest through
        // receiveResult, reach the manager.
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy; AppActivityTest shows logins after stopTracking no
        // longer reach the tracker.
        facebookManager.stopTracking();
        UpdateChecker.getInstance(this).release();
        super.onDestroy();
    }

    @Override
    public void onLoginStateChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        Log.d("zendanix_debug", "logged in, user id: " + currentAccessToken.getUserId());
    }
}
