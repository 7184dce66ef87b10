/*
 * Makes the same favoriteActivity call as LikeReportTask but with flag 1, reading the fragment's
 * activity and activityId through the click listener when it runs.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;

final class ShareReportTask implements Runnable {
    ImageActivityHeaderClickListener listener;
    ShareReportTask(ImageActivityHeaderClickListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        ImageApi.favoriteActivity(this.listener.fragment.getActivity(), this.listener.fragment.activityId, 1);
    }
}
