/*
 * Game-side callbacks for a Facebook share's outcome: done, cancelled, or failed with code and
 * message.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKFacebookShareListener {
    void onShareSuccess();

    void onShareCancel();

    void onShareFailed(int code, String message);
}
