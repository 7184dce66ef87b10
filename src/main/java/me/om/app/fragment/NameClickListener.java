package me.om.app.fragment;

import android.view.View;

/**
 * The "can't find the app" row of the details page: opens the can't-find dialog for this app's
 * name.
 */
final class NameClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    NameClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.appActions != null) {
            fragment.appActions.showCantFindAppDialog(
                    fragment.appDetails != null ? fragment.appDetails.getName() : "");
        }
    }
}
