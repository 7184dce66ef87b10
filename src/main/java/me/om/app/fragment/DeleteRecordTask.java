/*
 * Confirmation dialog for deleting one download-history record: on confirm it deletes the record
 * through the owning fragment and shows a success toast. Its question text comes from a string
 * resource, and getPreferenceKey returns a fixed key for this dialog.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.ReconfirmDialog;

final class DeleteRecordTask extends ReconfirmDialog {

	final DownloadHistoryFragment owner;
	final String packageName;

	DeleteRecordTask(DownloadHistoryFragment downloadingFragment, Activity activity,
			String s) {
		super(activity);
		owner = downloadingFragment;
		packageName = s;
	}

	public final void onConfirm() {
		owner.deleteRecord(packageName);
		Toast.makeText(owner.getActivity(),
				R.string.delete_success, 0)
				.show();
	}

	public final String getQuestionText() {
		return owner.getString(R.string.warn_delete_dl_record);
	}

	public final String getPreferenceKey() {
		return "myapps_downloaded_history";
	}
}
