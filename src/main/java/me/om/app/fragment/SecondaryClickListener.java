package me.om.app.fragment;

import android.view.View;

/**
 * The more/less button of the details page's "what's new" text.
 */
final class SecondaryClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    SecondaryClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleUpdateDescription();
    }
}
