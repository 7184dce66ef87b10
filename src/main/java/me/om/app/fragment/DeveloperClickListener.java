package me.om.app.fragment;

import android.view.View;

/**
 * The report link of the details page: opens the flag-as-inappropriate dialog for the app.
 */
final class DeveloperClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    DeveloperClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.appDetails != null && fragment.appActions != null) {
            fragment.appActions.showFlagDialog(fragment.appDetails.getId());
        }
    }
}
