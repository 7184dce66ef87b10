/*
 * Click handler that shows RechargeHistoryFragment through the hosting FrameActivity, using the
 * class name as the fragment's tag.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.FragmentOptions;
import me.om.app.base.FrameActivity;

final class RechargeHistoryClickListener implements View.OnClickListener {

	final AccountFragment fragment;

	RechargeHistoryClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The cast requires the host activity to be a FrameActivity; any other host throws
	 * ClassCastException on click.
	 */
	@Override
	public final void onClick(View view) {
		((FrameActivity) fragment.getActivity()).showFragment(
				RechargeHistoryFragment.class, null,
				RechargeHistoryFragment.class.getName(), true,
				FragmentOptions.DEFAULT);
	}
}
