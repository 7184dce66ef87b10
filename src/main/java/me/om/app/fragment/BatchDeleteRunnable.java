/*
 * Passes the file path of every selected backup to BeldaViaUtils.installOrOpenApk, clears the
 * selection, then posts what=1 so the list redraws and any progress dialog is hidden.
 */
package me.om.app.fragment;

import me.beldavia.utility.BeldaViaUtils;

final class BatchDeleteRunnable implements Runnable {

    final MyAppsFragment fragment;

    BatchDeleteRunnable(MyAppsFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {

        // With no adapter or an empty selection, nothing runs and no message is posted.
        if (fragment.adapter == null || fragment.selectedPositions == null
                || fragment.selectedPositions.size() == 0) {
            return;
        }

        // Holding the set's lock while iterating and clearing keeps the loop and the clear as one
        // step for other code that locks the same set.
        synchronized (fragment.selectedPositions) {
            for (Integer pos : fragment.selectedPositions) {
                BeldaViaUtils
                        .installOrOpenApk(fragment.getActivity(),
                                fragment.apps.get(pos)
                                        .filePath);
            }

            fragment.selectedPositions.clear();
        }

        fragment.handler.sendEmptyMessage(1);
    }
}
