package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.utility.ActionCallback;

/**
 * onCancel still goes on to downloadApp with succeeded false. actionType is passed on as the
 * download source.
 */
final class TopicDetailsIconDownloadCallback implements ActionCallback {
    final TopicDetailsIconFragment fragment;
    final AppDetails details;
    final int actionType;

    TopicDetailsIconDownloadCallback(TopicDetailsIconFragment fragment, AppDetails details, int actionType) {
        this.fragment = fragment;
        this.details = details;
        this.actionType = actionType;
    }

    @Override
    public final void onCancel() {
        this.fragment.downloadApp(this.details, false, this.actionType);
    }
}
