/*
 * Runnable that turns AppManager.isEnabled into message 1 when true or 0 when false, and sends it
 * to RootCheckHandler.
 */
package me.beldavia.utility;

import android.os.Message;

import me.om.app.base.AppManager;

public final class RootCheckTask implements Runnable {

    private RootCheckHandler handler;

    public RootCheckTask(final RootCheckHandler h) {
        handler = h;
    }

    public final void run() {
        final Message msg = new Message();
        if (AppManager.isEnabled()) {
            msg.what = 1;
        } else {
            msg.what = 0;
        }
        handler.sendMessage(msg);
    }
}
