/*
 * Handles the server's reply to an update check. A reply that is OK and reports a new version
 * updates UpdateChecker's check interval and queues a DownloadTask on the checker's executor.
 */
package mobi.zendanix.sdk.update;

import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerResponse;
import mobi.zendanix.sdk.update.download.DownloadTask;
import mobi.zendanix.sdk.update.bean.UpdateInfo;

/**
 * 检查更新回调
 */
class UpdateCallback implements ServerCallback {
    final UpdateTask task;

    UpdateCallback(UpdateTask task) {
        this.task = task;
    }

    private void handleUpdateResponse(UpdateInfo updateInfo) {
        if (!ServerResponse.isOK(updateInfo)) {
            return;
        }

        if (!updateInfo.hasNewVersion())
            return;

        // The interval changes only when a new version exists, so failed or no-update replies keep
        // the previous value.
        UpdateChecker.checkIntervalMs = updateInfo.getCheckIntervalMs();

        if (task.checker.executor != null)
            task.checker.executor.execute(new DownloadTask(task.checker.context, updateInfo.getDownloadInfo()));
    }

    public void onUpdateResult(UpdateInfo updateInfo) {
        handleUpdateResponse(updateInfo);
    }

    @Override
    public void onResonse(ServerResponse response) {
        // The cast expects an UpdateInfo; any other response type throws ClassCastException.
        onUpdateResult((UpdateInfo) response);
    }
}
