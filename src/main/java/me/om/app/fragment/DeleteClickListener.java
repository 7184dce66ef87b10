/*
 * Delete-button handler for one row. It builds a DeleteBackupTask and shows it when shouldShow()
 * is true. Otherwise it deletes directly, running the same steps as DeleteBackupTask.onConfirm:
 * file delete, list removal, redraw, space update, parent refresh and toast.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import me.om.ax.R;
import me.beldavia.model.LocalApkInfo;

final class DeleteClickListener implements View.OnClickListener {

    final LocalApkInfo backup;
    final BackupListAdapter adapter;

    DeleteClickListener(BackupListAdapter a, LocalApkInfo bak) {
        adapter = a;
        backup = bak;
    }

    @Override
    public final void onClick(View v) {
        MyAppsFragment fragment = adapter.fragment;
        DeleteBackupTask task = new DeleteBackupTask(fragment,
                fragment.getActivity(), backup);

        if (task.shouldShow()) {
            task.show();
        } else {

            // The file is deleted before the list changes. If delete returns false, the list is
            // left untouched and a long failure toast appears.
            if (new File(backup.filePath).delete()) {
                fragment.apps.remove(backup);
                fragment.adapter.notifyDataSetChanged();
                fragment.updateSpaceUsage();
                ((BackupFragment)fragment.getParentFragment()).dispatchRefresh();
                Toast.makeText(fragment.getActivity(),
                        R.string.delete_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getActivity(),
                        R.string.delete_apk_fail, Toast.LENGTH_LONG).show();
            }
        }
    }
}
