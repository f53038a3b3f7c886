/*
 * Told the old and new Facebook token whenever the login changes.
 */
package mobi.zendanix.integrate.integration.social.facebook;

import com.facebook.AccessToken;

public interface LoginStateListener {
    void onLoginStateChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
