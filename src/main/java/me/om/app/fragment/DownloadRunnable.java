/*
 * Queues the download of one UpdateAppInfo through queueDownloadWithNotice. LoadUpdatesTask
 * submits one per app to a thread pool, so the call runs off the main thread.
 */
package me.om.app.fragment;

final class DownloadRunnable implements Runnable {
    final LoadUpdatesTask task;
    final UpdateAppInfo app;

    DownloadRunnable(LoadUpdatesTask task, UpdateAppInfo app) {
        this.task = task;
        this.app = app;
    }

    @Override
    public final void run() {
        task.fragment.queueDownloadWithNotice(app.name, app.id, app.downloadUrl, app.iconUrl, app.version,
                app.versionCode, app.signature, app.downloadFromMobile, app.status, app.pkgName, app.fileType);
    }
}
