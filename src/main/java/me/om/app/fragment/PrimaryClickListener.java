package me.om.app.fragment;

import android.view.View;

/**
 * The more/less button of the details page's description.
 */
final class PrimaryClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    PrimaryClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleDescription();
    }
}
