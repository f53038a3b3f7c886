/*
 * Exercises AppActivity's lifecycle, Umeng calls and Facebook flows under Robolectric.
 * FacebookManager starts each dialog with startActivityForResult, and answer() plays the user by
 * returning a result intent. Assertions read Android log lines, listener calls recorded by a
 * proxy, and the static share counters. JUnit builds a new instance per test, so each test gets a
 * fresh activity and manager.
 */
package org.cocos2dx.javascript;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.stream.Collectors;

import mobi.zendanix.integrate.game.*;
import mobi.zendanix.integrate.httputil.bean.FacebookShareBean;
import mobi.zendanix.integrate.integration.social.facebook.*;
import mobi.zendanix.sdk.android.log.Logger;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs as AppActivity joins them; the test plays the game's JS and each Facebook dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * create() runs onCreate, so the manager exists and already tracks logins when each test
     * starts.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
    private final AppActivity activity = controller.get();
    private final FacebookManager manager = activity.facebookManager;
    private final FacebookShareBean bean = new FacebookShareBean("https://a.test/g", "T", "D", "https://a.test/i");
    /**
     * Listener calls recorded by recorder proxies, in call order, as method name plus argument
     * list.
     */
    private final List<String> heard = new ArrayList<String>();

    private static List<String> log(String tag) {
        // All messages logged under tag so far, in order, as Robolectric's ShadowLog kept them.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void assertLogged(String... events) {
        // Checks presence only: order and extra lines are ignored.
        assertTrue(log("UMLog").containsAll(Arrays.asList(events)));
    }

    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> heard.add(method.getName() + (args == null ? "" : Arrays.asList(args)))));
    }

    /** Answers the dialog opened last with extras (name, value, ...); returns its request. */
    private Intent answer(int resultCode, String... extras) {
        Intent data = new Intent();
        // Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        // Takes the pending request off Robolectric's queue, so each dialog is answered once; with
        // none pending this throws NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers the result through AppActivity.onActivityResult to the manager, as a closing
        // dialog would.
        shadowOf(activity).receiveResult(request, resultCode, data);
        return request;
    }

    private static int count(int type) {
        // Each call adds one to the static counter, so a test's own reads are part of the totals
        // it asserts.
        return DefaultGameMethod.getFacebookShareCount(type);
    }

    @After
    public void tearDown() {
        // Destroy stops the manager's tracking, so logins in later tests don't reach this
        // activity's tracker.
        controller.destroy();
    }

    @Test
    public void startSetsLoggerAndAnalyticsGoingAndPassesTheSessionOn() {
        controller.start().resume().pause();
        assertLogged("UMGameAgent.init [org.cocos2dx.javascript]", "MobclickAgent.onResume []", "UMGameAgent.onResume []",
                "MobclickAgent.onPause []", "UMGameAgent.onPause []");
        // The tag is the package name; clearing FLAG_DEBUGGABLE below and enabling again shows
        // debug lines then drop while errors stay.
        assertEquals("org.cocos2dx.javascript", Logger.tag);
        assertTrue(Logger.enable);
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        Logger.enable(activity);
        Logger.d("hidden");
        Logger.e("shown");
        assertTrue(log(Logger.tag).contains("shown"));
        assertFalse(log(Logger.tag).contains("hidden"));
    }

    @Test
    public void levels() {
        Umeng.startLevel("1-1");
        Umeng.finishLevel("1-1");
        Umeng.failLevel("1-2");
        assertLogged("startLevel [1-1]", "finishLevel [1-1]", "failLevel [1-2]");
    }

    @Test
    public void economyPassesValuesInOrder() {
        Umeng.currencyBuyItme("sword", 2, 30);
        Umeng.buyItem(5, "gems", 100, 4, 3);
        Umeng.useItem("potion", 1, 10);
        // Arguments reach Umeng in the order given, e.g. buyItem(5, gems, 100, 4, 3) logs pay [5,
        // gems, 100, 4, 3].
        assertLogged("buy [sword, 2, 30]", "pay [5, gems, 100, 4, 3]", "use [potion, 1, 10]");
    }

    @Test
    public void playerSignInTakesOneArgumentForAnEmptyProvider() {
        Umeng.setPlayerLv(7);
        Umeng.setProfileSignIn("", "u1");
        Umeng.setProfileSignIn("fb", "u2");
        // An empty provider is left out of the call, keeping only the user id; fb goes ahead of
        // u2.
        assertLogged("setPlayerLevel [7]", "onProfileSignIn [u1]", "onProfileSignIn [fb, u2]");
    }

    @Test
    public void loginKeepsTokenAndPermissions() {
        manager.login();
        // Sets user 42's token, and AppActivity's listener logs its user id.
        answer(RESULT_OK, "user_id", "42");
        assertTrue(log("zendanix_debug").contains("logged in, user id: 42"));
        manager.loginWithPermission(Permission.PUBLISH_ACTIONS);
        // PUBLISH_ACTIONS is not a read permission, so its login request carries publish true.
        assertTrue(answer(RESULT_OK, "user_id", "42").getBooleanExtra("publish", false));
        manager.loginWithPermission(Permission.PUBLISH_ACTIONS);
        manager.loginWithPermission(Permission.USER_FRIENDS);
        // The held permission started nothing; this error keeps the token.
        assertFalse(answer(RESULT_OK, "error", "network").getBooleanExtra("publish", true));
        // The token from the publish login, and so its permission, outlived the failed
        // USER_FRIENDS login.
        assertTrue(FacebookManager.hasPermission(Permission.PUBLISH_ACTIONS));
        manager.login();
        // authorization_failed turns the error into a FacebookAuthorizationException; afterwards
        // no one is logged in and a new login request is pending, checked next.
        answer(RESULT_OK, "error", "revoked", "authorization_failed", "");
        assertFalse(FacebookManager.isLoggedIn());
        assertEquals("com.facebook.LOGIN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        AccessToken.setCurrentAccessToken(new AccessToken("7", Arrays.asList("user_friends"), 0));
        // Expiry 0 lies in the past, so a listed permission on an expired token counts as not
        // held.
        assertFalse(FacebookManager.hasPermission(Permission.USER_FRIENDS));
    }

    @Test
    public void loginButtonClickLogsInWithUserFriends() {
        LoginButton button = new LoginButton(activity);
        // Binding sets user_friends on the button, replacing the stub's public_profile default.
        manager.bindLoginButton(button);
        button.performClick();
        // The button's request is answered like any dialog and sets user 9's token.
        assertEquals("[user_friends]", "" + answer(RESULT_OK, "user_id", "9").getStringArrayListExtra("permissions"));
        assertTrue(log("zendanix_debug").contains("logged in, user id: 9"));
    }

    @Test
    public void shareResultsReachTheListenerAndAreCounted() {
        DefaultGameMethod.gameSDKFacebookShareListener = recorder(GameSDKFacebookShareListener.class);
        // Baselines: a read adds one, the counted result another and the final read a third, so n
        // read here ends as n + 2.
        List<Integer> counts = Arrays.asList(count(1) + 2, count(2) + 2, count(3) + 2);
        manager.share(bean, activity);
        Intent request = answer(RESULT_OK);
        // Each bean field reaches the dialog's request as an extra.
        assertEquals("https://a.test/g T D https://a.test/i", request.getExtras().get("content_url") + " "
                + request.getStringExtra("title") + " " + request.getStringExtra("description") + " " + request.getExtras().get("image_url"));
        manager.share(bean, activity);
        answer(RESULT_CANCELED);
        manager.share(bean, activity);
        answer(RESULT_OK, "error", "offline");
        // RESULT_CANCELED means cancel; RESULT_OK with an error extra means failure with code -1
        // and that message.
        assertEquals("[onShareSuccess, onShareCancel, onShareFailed[-1, offline]]", heard.toString());
        assertEquals(counts, Arrays.asList(count(1), count(2), count(3)));
    }

    @Test
    public void gameRequestCountsEachRecipientOnceADay() {
        DefaultGameMethod.gameSDKFacebookInviteListener = recorder(GameSDKFacebookInviteListener.class);
        int sent = count(4);
        manager.gameRequest(bean, activity);
        // Two new recipients: onInviteSuccess gets 2.
        answer(RESULT_OK, "to", "a,b");
        manager.gameRequest(bean, activity);
        // b was invited today already, so only c counts: 1.
        answer(RESULT_OK, "to", "b,c");
        // Another day starts anew.
        activity.getSharedPreferences("recipient_counter", 0).edit().putString("day", "2000-01-01").commit();
        manager.gameRequest(bean, activity);
        // a counts again on the new day: 1.
        answer(RESULT_OK, "to", "a");
        manager.gameRequest(bean, activity);
        answer(RESULT_CANCELED);
        manager.gameRequest(bean, activity);
        answer(RESULT_OK, "error", "offline");
        assertEquals("[onInviteSuccess[2], onInviteSuccess[1], onInviteSuccess[1], onInviteCancel, onInviteFailed[-1, offline]]",
                heard.toString());
        // sent was read after its own increment; three successes and the final read add 4, so
        // cancel and failure leave code 4 alone.
        assertEquals(sent + 4, count(4));
    }

    @Test
    public void trackerSeesLoginsOnlyWhileTracking() {
        manager.login();
        answer(RESULT_OK, "user_id", "1");
        // Removes the manager's tracker, so it never sees user 2's token.
        manager.stopTracking();
        manager.login();
        answer(RESULT_OK, "user_id", "2");
        // These lines come from the manager's tracker, not from AppActivity's listener.
        assertTrue(log("zendanix_debug").contains("currentAccessToken getUserId:1"));
        assertFalse(log("zendanix_debug").contains("currentAccessToken getUserId:2"));
    }
}
