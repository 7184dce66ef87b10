package me.om.app.fragment;

import android.view.View;

/**
 * The rate button of the details page: opens the rating dialog.
 */
final class RatingClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    RatingClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.appDetails != null) {
            fragment.openCommentDialog();
        }
    }
}
