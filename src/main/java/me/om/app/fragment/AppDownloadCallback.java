/*
 * Callback handed to BeldaViaUtils.checkRootOnce by downloadOrInstall. onDone re-enters
 * onAppAction with shouldActionAsDownload true, so a status with no special case skips the
 * requirements check.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.DoneCallback;

final class AppDownloadCallback implements DoneCallback {
	
	final TopicDetailsFragment fragment;
	final AppDetailsProto.AppDetails details;
	final int position;
	
	AppDownloadCallback(TopicDetailsFragment fragment, AppDetailsProto.AppDetails appDetails, int position) {
		this.fragment = fragment;
		this.details = appDetails;
		this.position= position;
	}

	@Override
	public final void onDone() {
		// Nothing happens if the fragment was detached before the callback fired.
		if (fragment.isAdded()) {
			fragment.onAppAction(details, true, position);
		}
	}
}
