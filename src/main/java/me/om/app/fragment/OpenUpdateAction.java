/*
 * Callback for the update menu entry; onAction starts MyAppsUpdateActivity with an explicit
 * Intent, using the fragment's activity as the context and the fragment to launch it.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsUpdateActivity;
import me.beldavia.model.ActionCallback;

final class OpenUpdateAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenUpdateAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsUpdateActivity.class);
        fragment.startActivity(intent);
    }
}
