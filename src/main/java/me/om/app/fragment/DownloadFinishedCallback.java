/*
 * Passed to checkRequirements when a tapped app takes the non-free path. Its onCancel continues
 * into downloadOrOpen as a plain, non-update download and logs an app downloads event.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

final class DownloadFinishedCallback implements ActionCallback {
	final MustHaveFragment owner;
	final AppDetailsProto.AppDetails details;
	final int position;

	DownloadFinishedCallback(MustHaveFragment owner,
			AppDetailsProto.AppDetails details, int position) {
		this.owner = owner;
		this.details = details;
		this.position = position;
	}

	@Override
	public final void onCancel() {
		owner.downloadOrOpen(details, false, position);
		AnalyticsLogger.trackEvent(owner.getActivity(), "must_have", "app downloads", details.getId(), 0L);
	}
}
