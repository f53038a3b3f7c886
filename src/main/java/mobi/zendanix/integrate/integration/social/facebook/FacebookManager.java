/*
 * Wraps Facebook SDK login, link sharing and game requests for one Activity. The constructor
 * creates a single CallbackManager, and the LoginManager, the login button, the share dialog and
 * the game request dialog all register with it. Their callbacks fire only after the host activity
 * forwards its results through onActivityResult. Share and invite outcomes go to static listeners
 * on DefaultGameMethod, while login success goes to the LoginStateListener given to the
 * constructor. The static helpers check whether the current access token is valid and whether it
 * holds a given permission.
 */
package mobi.zendanix.integrate.integration.social.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import mobi.zendanix.integrate.game.DefaultGameMethod;
import mobi.zendanix.integrate.util.RecipientCounter;
import mobi.zendanix.integrate.httputil.bean.FacebookShareBean;

/**
 * Facebook Manager
 */

public class FacebookManager {


    /**
     * Created once in initCallbacks and shared by every callback registered in this class.
     */
    private CallbackManager callbackManager;
    private Activity activity;
    private LoginStateListener loginListener;

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * initCallbacks must run here: share, gameRequest and bindLoginButton register with
     * callbackManager and would get null if it were not yet created.
     */
    public FacebookManager(Activity activity, LoginStateListener loginListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        initCallbacks();

    }

    /**
     * Facebook share desc
     * 分享
     * @param bean share data
     * @param activity activity
     */

    ShareDialog shareDialog;
    private ShareLinkContent shareContent;
    /**
     * Each call builds a new ShareDialog and registers a new callback on the shared
     * callbackManager. The bean's data supplies the URL, title, description and image URL, and
     * both URLs are parsed with Uri.parse.
     */
    public void share(FacebookShareBean bean,Activity activity) {

        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
                handleShareSuccess(result);
            }

            public void handleShareSuccess(Sharer.Result result) {
                // Each outcome passes a different code to getFacebookShareCount: 1 for success, 3
                // for cancel and 2 for error.
                DefaultGameMethod.getFacebookShareCount(1);
                DefaultGameMethod.gameSDKFacebookShareListener.onShareSuccess();

            }

            @Override
            public void onCancel() {
                DefaultGameMethod.getFacebookShareCount(3);
                DefaultGameMethod.gameSDKFacebookShareListener.onShareCancel();
            }

            @Override
            public void onError(FacebookException error) {
                DefaultGameMethod.getFacebookShareCount(2);
                // Errors are reported with code -1 and the SDK's exception message.
                DefaultGameMethod.gameSDKFacebookShareListener.onShareFailed(-1,error.getMessage());

            }
        });

        // When the dialog cannot show link content, nothing is shown and no listener hears of it,
        // because none of the callbacks above fire.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

             shareContent = new ShareLinkContent.Builder()
                     .setContentUrl(Uri.parse(bean.getData().getSHARE_URL()))
                     .setContentTitle(bean.getData().getTITLE())
                     .setContentDescription(
                             bean.getData().getDESCRIP())
                     .setImageUrl(Uri.parse(bean.getData().getIMG_URL()))
                     .build();

             shareDialog.show(shareContent);



        }
    }

    /**
     * 游戏请求
     * @param bean request data
     * @param activity activity
     */

    GameRequestDialog gameRequestDialog;

    /**
     * Unlike share, this method has no canShow check before showing the dialog. The request takes
     * its message and title from the bean's description and title.
     */
    public void gameRequest(FacebookShareBean bean, final Activity activity) {

        Log.d("zendanix_debug", "游戏请求gameRequet()执行");

        gameRequestDialog = new GameRequestDialog(activity);
        gameRequestDialog.registerCallback(callbackManager,
                new FacebookCallback<GameRequestDialog.Result>() {
                    public void onSuccess(GameRequestDialog.Result result) {
                        handleInviteSuccess(result);
                    }

                    public void handleInviteSuccess(final GameRequestDialog.Result result) {


                        Log.d("zendanix_debug", "游戏请求gameRequet()成功");
                        // Code 4 is recorded only on invite success; cancel and error do not call
                        // getFacebookShareCount.
                        DefaultGameMethod.getFacebookShareCount(4);
                        // If countRecipients throws ParseException, inviteNumber stays 0 and the
                        // listener is still told of success with 0.
                        int inviteNumber = 0;
                        try {
                            inviteNumber = RecipientCounter.countRecipients(activity.getBaseContext(), result.getRequestRecipients());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DefaultGameMethod.gameSDKFacebookInviteListener.onInviteSuccess(inviteNumber);

                    }

                    @Override
                    public void onCancel() {
                        Log.d("zendanix_debug", "游戏请求gameRequet()取消");
                        DefaultGameMethod.gameSDKFacebookInviteListener.onInviteCancel();


                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d("zendanix_debug", "游戏请求gameRequet()失败");
                        DefaultGameMethod.gameSDKFacebookInviteListener.onInviteFailed(-1,error.getMessage());

                    }

                });

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage(bean.getData().getDESCRIP())
                .setTitle(bean.getData().getTITLE())
                .build();
        gameRequestDialog.show(content);


    }

    private AccessTokenTracker tokenTracker;

    /**
     * Registers the login result handler on the singleton LoginManager and creates the token
     * tracker. Cancel is only logged.
     */
    private void initCallbacks() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginSuccess(loginResult);
                    }

                    public void handleLoginSuccess(LoginResult loginResult) {
                        Log.w("zendanix_debug", "onLoginSuccess");
                        // Passes null as the first argument, and the current access token rather
                        // than the one carried in loginResult.
                        loginListener.onLoginStateChanged(null, AccessToken.getCurrentAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.w("zendanix_debug", "on Login Cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("zendanix_debug", exception.toString());
                        // On an authorization error while a token exists, the code logs out and
                        // starts a fresh public_profile login. Logging out clears the current
                        // token, so a second authorization failure does not retry again. Other
                        // errors, or an error with no token, are only logged.
                        if (exception instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                                login();
                                Log.e("zendanix_debug", "logout and re-login");
                            }
                        }
                    }
                });
        // The tracker only logs the user IDs of the old and new tokens and changes no state.
        tokenTracker = new AccessTokenTracker() {

            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {

                Log.w("zendanix_debug", "onCurrentAccessTokenChanged");
                if (oldAccessToken != null) {
                    Log.w("zendanix_debug", "oldAccessToken getUserId:" + oldAccessToken.getUserId());
                }

                if (currentAccessToken != null) {
                    Log.w("zendanix_debug", "currentAccessToken getUserId:" + currentAccessToken.getUserId());
                }
            }
        };
    }

    /**
     * Must be called from the host activity's onActivityResult; otherwise no login, share or
     * request callback registered here is delivered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests only public_profile, and the result arrives at the LoginManager callback set up in
     * initCallbacks.
     */
    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(
                this.activity,
                Arrays.asList("public_profile")
        );
    }

    public void startTracking() {
        tokenTracker.startTracking();
    }

    public void stopTracking() {
        tokenTracker.stopTracking();
    }


    /**
     * Requests the USER_FRIENDS read permission. Success reports to the same listener as login(),
     * but errors are only logged, with no logout and retry.
     */
    public void bindLoginButton(LoginButton loginButton) {
        loginButton.setReadPermissions(Permission.USER_FRIENDS.toString());
        loginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginButtonSuccess(loginResult);
                    }

                    public void handleLoginButtonSuccess(LoginResult loginResult) {
                        Log.w("zendanix_debug", "onLoginButtonSuccess");
                        loginListener.onLoginStateChanged(null, AccessToken.getCurrentAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.w("DEBUG", "on Login Cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("zendanix_debug", exception.toString());
                    }
                });
    }


    /**
     * Does nothing if the current valid token already has the permission. Otherwise it logs in
     * asking for just that one permission, by the read or the publish flow as the permission
     * reports.
     */
    public void loginWithPermission(Permission permission) {
        if (!hasPermission(permission)) {
            Collection<String> permissions = new ArrayList<String>(1);
            permissions.add(permission.toString());
            if (permission.isReadPermission()) {
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            } else {
                LoginManager.getInstance().logInWithPublishPermissions(activity, permissions);
            }
        }
    }


    public static boolean isLoggedIn() {
        return isTokenValid(AccessToken.getCurrentAccessToken());
    }

    public static boolean hasPermission(Permission permission) {
        return tokenHasPermission(AccessToken.getCurrentAccessToken(), permission);
    }

    /**
     * A null or expired token counts as invalid.
     */
    public static boolean isTokenValid(AccessToken accessToken) {
        return accessToken != null && !accessToken.isExpired();
    }

    public static boolean tokenHasPermission(AccessToken accessToken, Permission permission) {
        // The && short-circuits, so getPermissions is never called on a null token.
        return isTokenValid(accessToken) && accessToken.getPermissions().contains(permission.toString());
    }


}
