/*
 * Single-method callback for a ServerResponse, such as the UpdateInfo an update check parses.
 */
package mobi.zendanix.sdk.server;

public interface ServerCallback {
    void onResonse(ServerResponse response);
}
