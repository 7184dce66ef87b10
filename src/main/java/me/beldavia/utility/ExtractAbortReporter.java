/*
 * Runnable that ExtractHandler starts on a new thread after an abort, reporting the handler's path
 * with arguments 1 and "0".
 */
package me.beldavia.utility;

import me.beldavia.api.request.AppApiHelper;

final class ExtractAbortReporter implements Runnable {

    final ExtractHandler handler;

    ExtractAbortReporter(ExtractHandler h) {
        handler = h;
    }

    public final void run() {
        AppApiHelper.reportDecompression(handler.context, 1, "0", handler.path);
    }
}
