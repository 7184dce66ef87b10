/*
 * Confirmation dialog for deleting one backup APK. On confirm the file is deleted; only if that
 * succeeds is the entry removed from the fragment's list, the list redrawn, space usage
 * recomputed, the parent BackupFragment asked to refresh and a success toast shown. If deletion
 * fails, a long failure toast appears instead. getQuestionText and getPreferenceKey supply the
 * dialog's text and key to ReconfirmDialog.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

import me.om.ax.R;
import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.ReconfirmDialog;

final class DeleteBackupTask extends ReconfirmDialog {

    final MyAppsFragment fragment;
    final LocalApkInfo backup;

    DeleteBackupTask(MyAppsFragment fragmnet, Activity context, LocalApkInfo bak) {
        super(context);
        fragment = fragmnet;
        backup = bak;
    }

    @Override
    public final void onConfirm() {

        if (new File(backup.filePath).delete()) {
            // The entry is removed only after the file is gone, so a failed delete leaves the row
            // visible.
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

    @Override
    public final String getQuestionText() {
        return fragment.getString(R.string.warn_delete_backup);
    }

    @Override
    public final String getPreferenceKey() {
        return "myapps_backup";
    }

}
