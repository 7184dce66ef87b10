/*
 * Callback given to the requirement check in AppActionHelper.handleAppAction. Its cancel hook
 * calls startDownload with the same fragment, details and status, which skips the status switch
 * and the list refresh.
 */
package me.om.app.fragment;

import android.support.v4.app.Fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.ActionCallback;

final class ReinvokeCallback implements ActionCallback {
    final Fragment fragment;

    final AppDetailsProto.AppDetails details;

    final int requestCode;

    ReinvokeCallback(Fragment fragment, AppDetailsProto.AppDetails details, int status) {
        this.fragment = fragment;
        this.details = details;
        this.requestCode = status;
    }

    @Override
    public final void onCancel() {
        AppActionHelper.startDownload(fragment, details, requestCode);
    }
}
