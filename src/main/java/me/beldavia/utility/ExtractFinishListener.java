/*
 * Completion hook for the zip task: it posts message 10002 so ExtractHandler closes its dialog and
 * reports success, then stops the task.
 */
package me.beldavia.utility;

import archive.zip.core.listener.CompletionListener;
import archive.zip.core.progress.ExtractTask;

final class ExtractFinishListener implements CompletionListener {
    final ExtractHandler handler;

    ExtractFinishListener(ExtractHandler h) {
        handler = h;
    }

    @Override
    public final void onComplete(ExtractTask t) {
        handler.sendEmptyMessage(10002);
        t.stop();
    }
}
