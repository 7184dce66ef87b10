package me.om.app.fragment;

import android.view.View;

/**
 * Toggles certification on click. This is the same action as CertificationListClickListener.
 */
final class CertificationHeaderClickListener implements
		View.OnClickListener {

	final AppDetailsFragment fragment;

	CertificationHeaderClickListener(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleCertification();
	}

}
