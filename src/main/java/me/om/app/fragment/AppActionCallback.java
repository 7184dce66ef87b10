/*
 * Callback handed to BeldaViaUtils.checkRequirements by TopicDetailsFragment.onAppAction. Its
 * onCancel goes on to downloadOrInstall with silentDownload false and keeps the stored position.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.ActionCallback;

final class AppActionCallback implements ActionCallback {
	
	final TopicDetailsFragment fragment;
	final AppDetailsProto.AppDetails details;
	final int position;
	
	AppActionCallback(TopicDetailsFragment fragment, AppDetailsProto.AppDetails appDetails, int position) {
		this.fragment = fragment;
		this.details = appDetails;
		this.position= position;
	}

	@Override
	public final void onCancel() {
		fragment.downloadOrInstall(details, false, position);
	}

}
