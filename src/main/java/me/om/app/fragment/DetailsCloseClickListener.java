package me.om.app.fragment;

import android.view.View;

/**
 * The Close button of the details error panel (no app id): closes the page.
 */
final class DetailsCloseClickListener implements View.OnClickListener {
    final AppDetailsFragment fragment;

    DetailsCloseClickListener(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.finishActivity();
    }
}
