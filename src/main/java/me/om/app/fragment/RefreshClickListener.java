/*
 * Starts a refresh from the reload button, which is wired only when the update list was empty at
 * setup.
 */
package me.om.app.fragment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final UpdateFragment fragment;

    RefreshClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refresh();
    }
}
