/*
 * Runs one update check. It stamps the check time on the shared UpdateChecker, then asks the
 * server named in the app's meta-data about the installed package and version code. The JSON reply
 * is parsed into UpdateInfo and handed to an UpdateCallback built on this task. Every failure is
 * caught and only logged, so a failed check never reaches the callback.
 */
package mobi.zendanix.sdk.update;

import android.content.pm.PackageManager;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

import mobi.zendanix.sdk.android.log.Logger;
import mobi.zendanix.sdk.update.bean.UpdateInfo;

/**
 * Asks the update server (manifest meta-data "update_server_url") about this version.
 */
class UpdateTask implements Runnable {
    /**
     * run reads its context and writes its lastCheckTime.
     */
    final UpdateChecker checker;

    UpdateTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        // Stamped before the request, so a check that fails still counts as done.
        checker.lastCheckTime = System.currentTimeMillis();
        String packageName = checker.context.getPackageName();
        PackageManager pm = checker.context.getPackageManager();
        try {
            // For version code 1 the URL becomes update_server_url plus
            // ?package=org.cocos2dx.javascript&version_code=1; missing meta-data fails here and is
            // only logged.
            URL url = new URL(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("update_server_url")
                    + "?package=" + packageName + "&version_code=" + pm.getPackageInfo(packageName, 0).versionCode);
            Logger.d("Checking for update: " + url);
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException, caught below.
            Scanner answer = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
            UpdateInfo updateInfo = new UpdateInfo(new JSONObject(answer.next()));
            answer.close();
            // Runs on the thread that runs this task.
            new UpdateCallback(this).onResonse(updateInfo);
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
