/*
 * Holds the arguments of one prepareDownload call. When done, it runs handleAppClick again with
 * checkedRoot true, passing the fields by position: flags as resumable, position as listType,
 * referrer as from, mode as listTypeForRetry.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.DoneCallback;

final class ProceedDownloadCallback implements DoneCallback {
    final UpdateFragment fragment;
    final AppDetailsProto.AppDetails details;
    final int flags;
    final int position;
    final String referrer;
    final int mode;

    ProceedDownloadCallback(UpdateFragment fragment, AppDetailsProto.AppDetails details, int flags, int position,
            String referrer, int mode) {
        this.fragment = fragment;
        this.details = details;
        this.flags = flags;
        this.position = position;
        this.referrer = referrer;
        this.mode = mode;
    }

    @Override
    public final void onDone() {
        // Skipped once the fragment is detached, since handleAppClick needs its activity.
        if (fragment.isAdded()) {
            fragment.handleAppClick(details, flags, position, referrer, true, mode);
        }
    }
}
