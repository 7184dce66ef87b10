/*
 * Carries out a confirmed batch delete. For each selected APK with a non-empty name it deletes the
 * file, and only if that succeeds it removes the entry from the adapter and updates the matching
 * status-200 row in the apps status provider and statusMap. Afterwards it clears the selection and
 * refreshes the buttons, list and total size, then shows a toast.
 */
package me.om.app.fragment;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.Toast;

import java.io.File;

import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.model.LocalApkInfo;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteAllListener owner;

	DeleteConfirmListener(DeleteAllListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApkManagerTabFragment fragment = owner.owner;
		synchronized (fragment.selectedApks) {
			for (LocalApkInfo item : fragment.selectedApks) {
				// Null or nameless entries are skipped and their files left in place.
				if (item == null || item.appName == null || item.appName.length() <= 0) {
					continue;
				}
				File file = new File(item.filePath);
				if (file.delete()) {
					fragment.adapter.items.remove(item);

					// sqlEscapeString quotes the path so quotes in a file name cannot break the
					// WHERE clause.
					String where = "path=" + DatabaseUtils.sqlEscapeString(item.filePath)
							+ " AND status=200";
					Cursor cursor = fragment.getActivity().getContentResolver()
							.query(AppsStatusProvider.getContentUri(fragment.getActivity()),
									new String[] { "path",
									"bds",
									"package",
									"background_update" },
									where,
									null,
									null);

					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						String packageName = cursor.getString(2);
						ContentValues values = new ContentValues();
						// The bds column picks the new status: 500 keeps the package in statusMap
						// at 500, while anything else stores 700 and drops it from statusMap.
						// Either way appdownloadingid becomes -1.
						if (cursor.getInt(1) == 500) {
							values.put("appdownloadingid", -1);
							values.put("status", 500);

							if (packageName != null) {
								AppsStatusProvider.statusMap.put(packageName, 500);
							}

						} else {
							values.put("appdownloadingid", -1);
							values.put("status", 700);

							if (packageName != null) {
								AppsStatusProvider.statusMap.remove(packageName);
							}
						}

						// A background_update of 1 is cleared to 0 in the same update.
						if (cursor.getInt(3) == 1) {
							values.put("background_update", 0);
						}
						fragment.getActivity().getContentResolver().update(AppsStatusProvider.getContentUri(fragment.getActivity()), 
								values, where, null);
					}
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			fragment.selectedApks.clear();
			fragment.updateButtons();
			fragment.adapter.notifyDataSetChanged();
			fragment.updateTotalSize();
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.delete_apks_success),
					Toast.LENGTH_SHORT).show();
		}
	}
}
