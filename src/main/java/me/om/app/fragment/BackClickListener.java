/*
 * Handles the search screen's back button, but only while the fragment is attached. With an empty
 * child back stack it closes the activity. Otherwise it pops one entry and shows the search home.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {
    final SearchFragment searchFragment;

    BackClickListener(SearchFragment owner) {
        searchFragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (searchFragment.isAdded()) {
            if (searchFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                searchFragment.getActivity().finish();
            } else {
                try {
                    // popBackStackImmediate returns false when nothing was popped, and in that
                    // case the home is not shown again.
                    if (searchFragment.getChildFragmentManager().popBackStackImmediate()) {
                        searchFragment.showDefaultResults();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    searchFragment.getActivity().finish();
                }
            }
        }
    }
}
