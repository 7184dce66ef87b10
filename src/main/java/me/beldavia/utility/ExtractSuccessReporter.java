/*
 * Runnable that ExtractHandler starts on a new thread after a finished extraction, reporting the
 * handler's path with arguments 0 and null.
 */
package me.beldavia.utility;

import me.beldavia.api.request.AppApiHelper;

final class ExtractSuccessReporter implements Runnable {

    final ExtractHandler handler;

    ExtractSuccessReporter(ExtractHandler h) {
        handler = h;
    }

    public final void run() {
        AppApiHelper.reportDecompression(handler.context, 0, null, handler.path);
    }
}
