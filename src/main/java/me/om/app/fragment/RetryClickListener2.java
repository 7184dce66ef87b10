package me.om.app.fragment;

import android.view.View;

/**
 * Same action as RefreshClickListener2.
 */
final class RetryClickListener2 implements
		View.OnClickListener {

	final AppDetailsFragment fragment;

	RetryClickListener2(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleCertification();
	}

}
