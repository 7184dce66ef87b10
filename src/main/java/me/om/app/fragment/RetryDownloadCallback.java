/*
 * Passed to BeldaViaUtils.checkRequirements by handleAppClick. On cancel it calls prepareDownload
 * with checkedStorage false, which sends the download through actionBarHelper.downloadApp instead
 * of queueDownload.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.ActionCallback;

final class RetryDownloadCallback implements ActionCallback {
    final UpdateFragment fragment;
    final AppDetailsProto.AppDetails details;
    final int flags;
    final int position;
    final String referrer;
    final int mode;

    RetryDownloadCallback(UpdateFragment fragment, AppDetailsProto.AppDetails details, int flags, int position,
            String referrer, int mode) {
        this.fragment = fragment;
        this.details = details;
        this.flags = flags;
        this.position = position;
        this.referrer = referrer;
        this.mode = mode;
    }

    @Override
    public final void onCancel() {
        fragment.prepareDownload(details, false, flags, position, referrer, mode);
    }
}
