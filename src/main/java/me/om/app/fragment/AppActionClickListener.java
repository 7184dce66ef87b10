/*
 * Forwards a tap on an app cell's action button to the owning fragment's handleAppAction with
 * isFree false, so an app with no known status goes through the requirement check first. The
 * stored position is passed as its updateMode.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;

final class AppActionClickListener implements View.OnClickListener {
	final MustHaveAdapter adapter;
	final AppDetailsProto.AppDetails details;
	final int position;

	AppActionClickListener(MustHaveAdapter adapter,
			AppDetailsProto.AppDetails details, int updateMode) {
		this.adapter = adapter;
		this.details = details;
		position = updateMode;
	}

	@Override
	public final void onClick(View v) {
		adapter.owner.handleAppAction(details, false, position);
	}
}
