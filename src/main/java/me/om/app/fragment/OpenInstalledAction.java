/*
 * Callback for the installed-apps menu entry; onAction builds an explicit Intent for
 * MyAppsInstalledActivity from the fragment's activity and launches it through the fragment.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsInstalledActivity;
import me.beldavia.model.ActionCallback;

final class OpenInstalledAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenInstalledAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsInstalledActivity.class);
        fragment.startActivity(intent);
    }
}
