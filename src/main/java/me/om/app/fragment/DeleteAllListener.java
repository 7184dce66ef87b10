/*
 * Handles the batch delete button by asking for confirmation: with at least one APK selected it
 * shows a dialog giving the count. OK hands off to DeleteConfirmListener, which does the deleting,
 * and Cancel just closes the dialog.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.utility.AnalyticsLogger;

final class DeleteAllListener implements View.OnClickListener {
	final ApkManagerTabFragment owner;

	DeleteAllListener(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (owner.selectedApks != null) {
			int totalCount = owner.selectedApks.size();
			// An empty selection returns before the analytics event; a null selection skips the
			// dialog but still logs it.
			if (totalCount == 0) {
				return;
			}
			CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(owner.getActivity());

			builder.setTitle(R.string.delete_apks_warning_title);
			// Exactly one selected APK uses the singular word, e.g. 1 Apk versus 3 Apks.
			if (totalCount == 1) {
				builder.setMessage(owner.getString(R.string.delete_apks_warning,
						totalCount, "Apk"));
			} else if (totalCount > 1) {
				builder.setMessage(owner.getString(R.string.delete_apks_warning,
						totalCount, "Apks"));
			}

			builder
					.setPositiveButton(R.string.ok, new DeleteConfirmListener(this))
					.setNegativeButton(R.string.Cancel, null)
					.show();
		}
		AnalyticsLogger.trackEvent(owner.getActivity(),
				"my_apps_apk_manager",
				"click_button",
				"batch_delete",
				1L);
	}
}
