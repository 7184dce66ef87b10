/*
 * Runs submitSearch when the search button is tapped: typed text is searched, or the default hint
 * if the box is empty.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class SubmitClickListener implements OnClickListener {
    final SearchFragment searchFragment;

    SubmitClickListener(SearchFragment owner) {
        searchFragment = owner;
    }

    @Override
    public void onClick(View v) {
        searchFragment.submitSearch();
    }
}
