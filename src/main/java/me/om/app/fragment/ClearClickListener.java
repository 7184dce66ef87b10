/*
 * Empties the search box when the clear button is tapped. The text watcher then hides the button
 * and clears the suggestions.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class ClearClickListener implements OnClickListener {
    final SearchFragment searchFragment;

    ClearClickListener(SearchFragment owner) {
        searchFragment = owner;
    }

    @Override
    public void onClick(View v) {
        searchFragment.searchInput.setText(null);
    }
}
