package me.om.app.activity;

/**
 * Hands queryUpdateProgress on MainActivity to whatever runs this Runnable.
 */
final class MainUpdateRunnable implements Runnable {
    final MainActivity activity;

    MainUpdateRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.queryUpdateProgress(this.activity);
    }
}
