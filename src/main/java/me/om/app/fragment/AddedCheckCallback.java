/*
 * Callback handed to the root check in AppActionHelper.startDownload. When done, it re-runs
 * handleAppAction with ignoreCheck true, but only while the fragment is still attached.
 */
package me.om.app.fragment;

import android.support.v4.app.Fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.DoneCallback;

final class AddedCheckCallback implements DoneCallback {
    final Fragment fragment;

    final AppDetailsProto.AppDetails details;

    final int requestCode;

    AddedCheckCallback(Fragment fragment, AppDetailsProto.AppDetails details, int status) {
        this.fragment = fragment;
        this.details = details;
        this.requestCode = status;
    }

    @Override
    public final void onDone() {
        // Skips the retry once the fragment is detached, because handleAppAction works through
        // fragment.getActivity().
        if (fragment.isAdded()) {
            AppActionHelper.handleAppAction(fragment, details, true, requestCode);
        }
    }
}
