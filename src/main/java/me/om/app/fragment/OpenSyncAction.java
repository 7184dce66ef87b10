/*
 * Callback for the sync menu entry; onAction starts MyAppsFragmentSyncActivity with an explicit
 * Intent, using the fragment's activity as the context and the fragment to launch it.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsFragmentSyncActivity;
import me.beldavia.model.ActionCallback;

final class OpenSyncAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenSyncAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsFragmentSyncActivity.class);
        fragment.startActivity(intent);
    }
}
