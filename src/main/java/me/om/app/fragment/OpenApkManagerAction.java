/*
 * Callback for the APK manager menu entry; onAction builds an explicit Intent for
 * MyAppsApkManagerActivity from the fragment's activity and starts it through the fragment.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsApkManagerActivity;
import me.beldavia.model.ActionCallback;

final class OpenApkManagerAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenApkManagerAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsApkManagerActivity.class);
        fragment.startActivity(intent);
    }
}
