/*
 * Static meeting point for the game's Facebook results: the listeners the share and invite flows
 * report to, and one counter per result code.
 */
package mobi.zendanix.integrate.game;

public class DefaultGameMethod {
    public static GameSDKFacebookShareListener gameSDKFacebookShareListener;
    public static GameSDKFacebookInviteListener gameSDKFacebookInviteListener;

    private static final int[] facebookShareCounts = new int[5];

    /** Counts a result by its code: 1 shared, 2 share error, 3 share cancelled, 4 invited. */
    public static int getFacebookShareCount(int type) {
        // Pre-increments, so every call, a mere read included, adds one and returns the new total;
        // a code outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return ++facebookShareCounts[type];
    }
}
