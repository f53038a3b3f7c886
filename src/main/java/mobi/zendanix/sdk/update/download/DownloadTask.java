/*
 * Fetches the URL into update.apk, overwriting any earlier file, then starts the package installer
 * on it. As a Runnable, the network copy runs on whatever thread runs it. Any failure is logged
 * and no installer is started.
 */
package mobi.zendanix.sdk.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import mobi.zendanix.sdk.android.log.Logger;

/**
 * Downloads the APK into the app's external files (the installer can read them) and opens it.
 */
public class DownloadTask implements Runnable {
    private final Context context;
    private final String url;

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // getExternalFilesDir gives null when external storage is unavailable, and File then
        // treats the name as a bare relative path.
        File apk = new File(context.getExternalFilesDir(null), "update.apk");
        try {
            Logger.d("Downloading " + url + " to " + apk);
            InputStream in = new URL(url).openStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the n
            // bytes each read filled.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            Logger.d("Downloaded " + apk.length() + " bytes");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The APK MIME type is what routes ACTION_VIEW to the installer; UpdateCheckerTest
            // checks this type and the file's bytes.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Required when context is not an Activity, since any other context may only start
            // activities into a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
