/*
 * Drives the update cycle end to end against a local HTTP server. The server first answers with
 * the installed version and then with a newer one whose APK holds the bytes apk. The test checks
 * the interval, the installer intent and the downloaded file. The server's URL is put into the
 * shadow package's meta-data, where UpdateTask reads it.
 */
package mobi.zendanix.sdk.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.*;

import org.cocos2dx.javascript.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import updateserver.UpdateServer;

/** The update check as AppActivity sets it going, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * create() runs onCreate as each test instance is built, before any test code.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
    private final AppActivity activity = controller.get();
    private HttpServer server;

    @After
    public void tearDown() {
        // Destroy releases the checker; server must have been set by serve, or stop throws
        // NullPointerException.
        controller.destroy();
        server.stop(0);
    }

    private void serve(int latestVersionCode) throws Exception {
        // The port is read back from getAddress for the URL that UpdateTask later reads from the
        // meta-data.
        server = UpdateServer.start(0, latestVersionCode, Files.write(Files.createTempFile("new", ".apk"), "apk".getBytes()));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo
                .metaData.putString("update_server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/update");
    }

    @Test
    public void newerVersionIsDownloadedAndInstallerOpened() throws Exception {
        UpdateChecker.getInstance(activity).release(); // as at a destroy
        // The same version: the interval stays and nothing is downloaded.
        UpdateChecker checker = UpdateChecker.getInstance(activity);
        // A known value set first, so the assert below can tell whether the reply changed it.
        UpdateChecker.checkIntervalMs = 360000;
        serve(1);
        // Runs the check synchronously on the test thread, bypassing checkIfDue.
        new UpdateTask(checker).run();
        assertEquals(360000, UpdateChecker.checkIntervalMs);
        server.stop(0);

        serve(2);
        // Zero makes the next check due at once, whatever the interval.
        checker.lastCheckTime = 0;
        // Resume reaches checkIfDue through AppActivity.onResume.
        controller.start().resume();
        Intent installer = null;
        // Polls up to 50 times at 100 ms, about 5 s; if nothing starts, installer stays null and
        // getType throws.
        for (int i = 0; i < 50 && installer == null; i++) {
            Thread.sleep(100);
            installer = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The intent's file path leads to the downloaded copy, whose bytes must equal those
        // served.
        assertEquals("apk", new String(Files.readAllBytes(Path.of(installer.getData().getPath()))));
        assertEquals(3600000, UpdateChecker.checkIntervalMs);

        // Within the interval, resuming checks no more.
        long checked = checker.lastCheckTime;
        assertTrue(checked > 0);
        controller.pause().resume();
        Thread.sleep(300);
        // pause then resume calls checkIfDue again; an unchanged stamp shows no task ran, since
        // run would restamp it.
        assertEquals(checked, checker.lastCheckTime);
    }
}
