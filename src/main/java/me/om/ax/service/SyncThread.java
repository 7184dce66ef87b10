package me.om.ax.service;

/**
 * Runs one sync for the service off the main thread, then stops that start of the service.
 */
final class SyncThread extends Thread {
    private final SyncService service;
    private final boolean notify;
    private final int startId;

    SyncThread(SyncService service, boolean notify, int startId) {
        this.service = service;
        this.notify = notify;
        this.startId = startId;
    }

    @Override
    public void run() {
        try {
            SyncService.sync(service, notify);
        } finally {
            service.stopSelf(startId);
        }
    }
}
