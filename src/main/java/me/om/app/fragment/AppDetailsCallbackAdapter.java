/*
 * Action callback for AppDetailsFragment that, when the action is cancelled, still starts the
 * download with the arguments false and true.
 */
package me.om.app.fragment;

import me.beldavia.utility.ActionCallback;

final class AppDetailsCallbackAdapter implements
		ActionCallback {

	final AppDetailsFragment fragment;

	AppDetailsCallbackAdapter(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCancel() {
		fragment.startDownload(false, true);
	}

}
