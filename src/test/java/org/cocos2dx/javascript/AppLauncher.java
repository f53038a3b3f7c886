/*
 * Starts AppActivity through create, start and resume with Android log lines echoed to the
 * console. It then gives the resume-time update check 5 s and prints the first activity the app
 * started, such as the installer, or null. Last, it runs the activity down to destroy.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The README's start, left out of mvn test: launches AppActivity, waits 5 s for the update. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws InterruptedException {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Thread.sleep(5000);
        System.out.println("The app started: " + shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
