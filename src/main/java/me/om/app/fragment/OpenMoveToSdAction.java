/*
 * Callback for the move-to-SD menu entry; onAction starts MyAppsMoveToSdActivity with an explicit
 * Intent, using the fragment's activity as the context and the fragment to launch it.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsMoveToSdActivity;
import me.beldavia.model.ActionCallback;

final class OpenMoveToSdAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenMoveToSdAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsMoveToSdActivity.class);
        fragment.startActivity(intent);
    }
}
