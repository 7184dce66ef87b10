/*
 * Waits for some other work to report it is done, then asks the fragment to act on the stored app,
 * passing true and the source it was created with.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.utility.DoneCallback;

final class ApkSizeCheckCallback implements DoneCallback {
    final TopicDetailsIconFragment fragment;
    final AppDetails details;
    final int source;

    ApkSizeCheckCallback(TopicDetailsIconFragment fragment, AppDetails details, int source) {
        this.fragment = fragment;
        this.details = details;
        this.source = source;
    }

    @Override
    public final void onDone() {
        // The isAdded check skips the action when the fragment has left its activity before the
        // callback fires.
        if (this.fragment.isAdded()) {
            this.fragment.onAppAction(this.details, true, this.source);
        }
    }
}
