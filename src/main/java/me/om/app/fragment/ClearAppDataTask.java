/*
 * Runnable started by ConfirmClearListener that clears app data off the UI thread, reaching the
 * context through its owner chain.
 */
package me.om.app.fragment;

import me.beldavia.utility.BeldaViaUtils;

final class ClearAppDataTask implements Runnable {
    final ConfirmClearListener owner;

    ClearAppDataTask(ConfirmClearListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BeldaViaUtils.clearAppData(this.owner.owner.context);
    }
}
