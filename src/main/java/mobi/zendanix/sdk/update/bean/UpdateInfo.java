/*
 * Update-server reply: a required result code, kept by ServerResponse, plus whether a newer
 * version exists, the next check interval and the APK download URL.
 */
package mobi.zendanix.sdk.update.bean;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.zendanix.sdk.server.ServerResponse;

public class UpdateInfo extends ServerResponse {
    private final boolean newVersion;
    private final int checkIntervalMs;
    private final String downloadUrl;

    public UpdateInfo(JSONObject json) throws JSONException {
        // getInt makes code mandatory: if it is missing or not numeric, JSONException is thrown
        // and no UpdateInfo is built; the other fields fall back to false, 0 and an empty string.
        super(json.getInt("code"));
        newVersion = json.optBoolean("newVersion");
        checkIntervalMs = json.optInt("checkIntervalMs");
        downloadUrl = json.optString("downloadUrl");
    }

    public boolean hasNewVersion() {
        return newVersion;
    }

    public int getCheckIntervalMs() {
        return checkIntervalMs;
    }

    /** The new APK's URL. */
    public String getDownloadInfo() {
        return downloadUrl;
    }
}
