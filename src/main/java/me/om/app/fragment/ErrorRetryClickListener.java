/*
 * Retry handler for the list panel: it sets the panel's error layout, if present, to visible and
 * then asks the panel to reload.
 */
package me.om.app.fragment;

import android.view.View;

final class ErrorRetryClickListener implements View.OnClickListener {
    final BaseListFragment panel;

    ErrorRetryClickListener(BaseListFragment panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.errorLayout != null)
            this.panel.errorLayout.setVisibility(View.VISIBLE);
        this.panel.reload();
    }
}
