/*
 * Runnable that leaves the launch screen by calling openMainScreen when run.
 */
package me.om.app.activity;

final class LaunchProceedRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchProceedRunnable(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.openMainScreen();
    }
}
