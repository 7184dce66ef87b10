package me.om.app.fragment;

import android.view.View;

/**
 * Same action as CertificationHeaderClickListener.
 */
final class CertificationListClickListener implements
		View.OnClickListener {

	final AppDetailsFragment fragment;

	CertificationListClickListener(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toggleCertification();
	}

}
