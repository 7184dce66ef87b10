package me.om.app.fragment;

import android.view.View;

final class BalanceRefreshClickListener implements View.OnClickListener {

	final AccountFragment fragment;

	BalanceRefreshClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Swaps the icon for the spinner. BalanceTask shows the icon again only on failure.
		fragment.refreshIcon.setVisibility(View.GONE);
		fragment.loadingBar.setVisibility(View.VISIBLE);
		// The new task replaces the stored one, so a later onDestroyView cancels this one.
		fragment.balanceTask = new BalanceTask(fragment);
		fragment.balanceTask.executeInParallel(new Void[] {});
	}
}
