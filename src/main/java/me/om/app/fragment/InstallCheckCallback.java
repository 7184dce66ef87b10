/*
 * Given to checkRootOnce by downloadOrOpen. While the fragment is still added, onDone re-enters
 * handleAppAction with isFree true, so an app with no known status goes straight to downloadOrOpen
 * and skips the requirement check.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.DoneCallback;

final class InstallCheckCallback implements DoneCallback {
	final MustHaveFragment owner;
	final AppDetailsProto.AppDetails details;
	final int position;

	InstallCheckCallback(MustHaveFragment owner,
			AppDetailsProto.AppDetails details, int position) {
		this.owner = owner;
		this.details = details;
		this.position = position;
	}

	@Override
	public final void onDone() {
		if (owner.isAdded()) {
			owner.handleAppAction(details, true, position);
		}
	}
}
