/*
 * Dialog button handler that starts a root check. It creates a RootCheckHandler on the clicking
 * thread and runs a RootCheckTask on a pool thread, so the result comes back to that handler.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class RootCheckListener implements DialogInterface.OnClickListener {

    final Context context;
    final DoneCallback callback;

    RootCheckListener(final Context c, final DoneCallback cb) {
        context = c;
        callback = cb;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        final RootCheckHandler rootCheckHandler = new RootCheckHandler(context, callback);
        final RootCheckTask rootCheckTask = new RootCheckTask(rootCheckHandler);
        // A new cached pool is created on each click, and the dialog is not dismissed here.
        final Executor executor = Executors.newCachedThreadPool();
        executor.execute(rootCheckTask);
    }
}
