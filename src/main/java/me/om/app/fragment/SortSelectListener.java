/*
 * Reacts to the sort spinner the same way the category listener does. A new position is stored on
 * the fragment, logged as a view path with the current category, and the list is reloaded.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.beldavia.utility.AnalyticsLogger;

final class SortSelectListener implements AdapterView.OnItemSelectedListener {

    final ShareImageListFragment fragment;

    SortSelectListener(ShareImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // The initial callback for the default position 1 matches sort and triggers nothing.
        if (fragment.sort != position) {
            fragment.sort = position;
            AnalyticsLogger.trackView(fragment.getActivity(), "shareImage/" + ShareImageListFragment.buildPathSegment(fragment.category, fragment.sort));
            fragment.reloadList();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
