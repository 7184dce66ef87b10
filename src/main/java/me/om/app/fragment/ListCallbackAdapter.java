/*
 * Receives backup names from the parent fragment and starts a BackupLoaderThread for them,
 * replacing the fragment's loaderThread reference; onFinished does nothing.
 */
package me.om.app.fragment;

import java.util.List;

final class ListCallbackAdapter implements LoadListener {

    final MyAppsFragment outerFragment;

    ListCallbackAdapter(MyAppsFragment fragment) {
        outerFragment = fragment;
    }

    @Override
    public final void onLoaded(List<String> baklist) {
        outerFragment.loaderThread = new BackupLoaderThread(outerFragment, baklist);
        outerFragment.loaderThread.start();
    }

    @Override
    public final void onFinished() {
        // nothing
    }
}
