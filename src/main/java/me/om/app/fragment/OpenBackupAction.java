/*
 * Callback for the backup menu entry; onAction starts MyAppsBackupActivity with an explicit
 * Intent, using the fragment's activity as the context and the fragment to launch it.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsBackupActivity;
import me.beldavia.model.ActionCallback;

final class OpenBackupAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenBackupAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsBackupActivity.class);
        fragment.startActivity(intent);
    }
}
