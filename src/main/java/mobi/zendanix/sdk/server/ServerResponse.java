/*
 * Keeps a server's result code; isOK is true only for a non-null response whose code is 0.
 */
package mobi.zendanix.sdk.server;

public class ServerResponse {
    private final int code;

    public ServerResponse(int code) {
        this.code = code;
    }

    public static boolean isOK(ServerResponse response) {
        return response != null && response.code == 0;
    }
}
