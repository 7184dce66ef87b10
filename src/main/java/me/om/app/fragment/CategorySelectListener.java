/*
 * Reacts to the category spinner. When the user picks a different position, it stores it on the
 * fragment, logs an analytics view for the new category/sort path and reloads the list.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.beldavia.utility.AnalyticsLogger;

final class CategorySelectListener implements AdapterView.OnItemSelectedListener {

    final ShareImageListFragment fragment;

    CategorySelectListener(ShareImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
            int position, long id) {
        // Re-selecting the current position does nothing, including the initial callback for the
        // default position 0.
        if (fragment.category != position) {
            fragment.category = position;
            AnalyticsLogger.trackView(fragment.getActivity(), "shareImage/" + ShareImageListFragment.buildPathSegment(fragment.category, fragment.sort));
            fragment.reloadList();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
