/*
 * Callback for the download menu entry; onAction starts MyAppsDownloadActivity with an explicit
 * Intent, using the fragment's activity as the context and the fragment to launch it.
 */
package me.om.app.fragment;

import android.content.Intent;

import me.om.app.activity.MyAppsDownloadActivity;
import me.beldavia.model.ActionCallback;

final class OpenDownloadAction implements ActionCallback {
    final MyAppsMainFragment fragment;

    OpenDownloadAction(MyAppsMainFragment instance) {
        super();
        fragment = instance;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(fragment.getActivity(),
                MyAppsDownloadActivity.class);
        fragment.startActivity(intent);
    }
}
