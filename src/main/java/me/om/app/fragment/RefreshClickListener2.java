package me.om.app.fragment;

import android.view.View;

/**
 * Toggles certification on click. This is the same action as RetryClickListener2.
 */
final class RefreshClickListener2 implements
		View.OnClickListener {

	final AppDetailsFragment fragment;

	RefreshClickListener2(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleCertification();
	}

}
