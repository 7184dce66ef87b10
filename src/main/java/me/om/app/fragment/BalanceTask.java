/*
 * Fetches account data off the main thread for AccountFragment and writes the result into that
 * fragment's balance views. onPreExecute sets a placeholder, doInBackground fetches the data, and
 * onPostExecute shows either the balance or an error with the refresh control.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.ax.R;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.sdk.model.AccountInfo;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

// Loads the account balance and shows it on the account screen
final class BalanceTask extends BackgroundTask {


	final AccountFragment fragment;

	@Override
	protected final Object doInBackground(Object[] params) {
		AccountInfo accountInfo = null;

		// When the fragment is no longer attached, getActivity has no activity to pass, so the
		// fetch is skipped and the result is null.
		if (!fragment.isAdded())
			return accountInfo;
		else
			return SdkLauncher.fetchOrderList(fragment.getActivity());
	}


	@Override
	protected final void onPostExecute(Object result) {
		AccountInfo accountInfo = (AccountInfo)result;
		// Checked again because the fragment may have been detached while the fetch ran.
		if (fragment.isAdded()) {
			if (accountInfo != null) {
				int balance = accountInfo.getMcoins();
				fragment.balanceView.setText(fragment.getString(R.string.account_balance)
						+ " "
						+ BeldaViaUtils.formatWithCommas(String.valueOf(balance))
						+ " "
						+ fragment.getString(R.string.paymentsdk_mcoins));
				fragment.refreshButton.setVisibility(View.GONE);
			} else {
				// A null result shows the refresh button and icon and hides the progress bar, so
				// the user can retry through the icon's listener.
				fragment.refreshButton.setVisibility(View.VISIBLE);
				fragment.refreshIcon.setVisibility(View.VISIBLE);
				fragment.loadingBar.setVisibility(View.GONE);
				fragment.balanceView.setText(fragment.getString(R.string.account_balance)
						+ " " + fragment.getString(R.string.balance_error));
			}
		}
	}
	@Override
	protected final void onPreExecute() {
		// Runs before doInBackground, so the balance line reads "...", with the balance label in
		// front, while loading.
		fragment.balanceView.setText(fragment.getString(R.string.account_balance)
				+ " ...");
	}

	BalanceTask(AccountFragment fragment) {
		this.fragment = fragment;
	}
}
