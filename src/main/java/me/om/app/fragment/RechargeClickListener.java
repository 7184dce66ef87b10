/*
 * Click handler that opens the SdkLauncher recharge flow with the fragment's activity.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.sdk.SdkLauncher;

final class RechargeClickListener implements View.OnClickListener {

	final AccountFragment fragment;

	RechargeClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// getActivity is read when the click happens, so the call uses whichever activity hosts
		// the fragment at that moment.
		SdkLauncher.launchRecharge(fragment.getActivity());
	}
}
