package me.om.app.fragment;

/**
 * Runs one count off the main thread, then signals the handler to redraw the grid.
 */
final class UpdateCountThread extends Thread {

    final MyAppsMainFragment fragment;

    private UpdateCountThread(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    /**
     * The byte argument is ignored.
     */
    UpdateCountThread(MyAppsMainFragment instance, byte unused) {
        this(instance);
    }

    @Override
    public final void run() {
        super.run();
        fragment.updateCounts();
        fragment.handler.sendEmptyMessage(0);
    }
}
