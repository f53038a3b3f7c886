/*
 * Game-side callbacks for a Facebook game request's outcome; success carries a recipient count.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKFacebookInviteListener {
    void onInviteSuccess(int inviteNumber);

    void onInviteCancel();

    void onInviteFailed(int code, String message);
}
