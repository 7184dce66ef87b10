/*
 * Runs one badge recount off the calling thread: updateCounts queries the provider, then an empty
 * message to the fragment's handler brings refreshGrid back onto the handler's thread.
 */
package me.om.app.fragment;

final class UpdateCountThread extends Thread {

    final MyAppsMainFragment fragment;

    UpdateCountThread(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void run() {
        super.run();
        fragment.updateCounts();
        fragment.handler.sendEmptyMessage(0);
    }
}
