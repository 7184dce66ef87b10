/*
 * Calls favoriteActivity with flag 0 for the fragment's activity id, reading the activity and id
 * through the click listener's fragment when it runs.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;

final class LikeReportTask implements Runnable {
    ImageActivityHeaderClickListener listener;
    LikeReportTask(ImageActivityHeaderClickListener listener) {
        this.listener = listener;
    }
	@Override
	public final void run() {
        ImageApi.favoriteActivity(this.listener.fragment.getActivity(), this.listener.fragment.activityId, 0);
    }
}
