/*
 * Process-wide singleton that runs UpdateTask on its own handler thread. It holds the state those
 * tasks share: the context, a single-thread download executor, the last check time and a static
 * check interval. checkIfDue posts a task only once the interval has passed, while postUpdateTask
 * posts unconditionally.
 */
package mobi.zendanix.sdk.update;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateChecker {
    private volatile static UpdateChecker instance;

    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Static, so a value set by UpdateCallback survives release and carries over to the next
     * instance.
     */
    static int checkIntervalMs = 360000;
    /**
     * Starts at 0, so checkIfDue always posts on its first call. UpdateTask sets it on each check.
     */
    long lastCheckTime = 0;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Context context;

    private UpdateChecker(Context context) {
        this.context = context;
        handlerThread = new HandlerThread(UpdateChecker.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Double-checked locking on the volatile field. Once an instance exists, the context passed on
     * later calls is ignored.
     */
    public static UpdateChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null)
                    instance = new UpdateChecker(context);
            }
        }
        return instance;
    }

    public void checkIfDue() {
        // For example, with the default 360000 and lastCheckTime 1000000, a call at 1200000
        // returns because 200000 is less than 360000.
        if (System.currentTimeMillis() - lastCheckTime < checkIntervalMs)
            return;
        postUpdateTask();
    }

    public void postUpdateTask() {
        handler.post(new UpdateTask(this));
    }

    /**
     * Stops the handler thread and shuts down the executor. The next getInstance makes a new checker.
     */
    public void release() {
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                handlerThread.quitSafely();
            else
                handlerThread.quit();
        }
        // After shutdown, UpdateCallback's execute on this executor would be rejected, so tasks
        // still running against the old instance cannot start downloads.
        executor.shutdown();
        instance = null;
    }
}
