/*
 * Click handler for the search result header: it passes the header's keyword text to
 * setFragmentArg on the parent fragment, and does nothing when that parent is not a
 * SearchFragment.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.BeldaViaUtils;

final class HeaderClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    
    HeaderClickListener(SearchResultFragment f) {
        fragment = f;
    }
    
    @Override
    public final void onClick(View v) {
        SearchResultFragment f = fragment;
        String keywords = f.searchKeyText.getText().toString();
        if (f.getParentFragment() instanceof SearchFragment) {
            BeldaViaUtils.setFragmentArg((SearchFragment) f.getParentFragment(), keywords);
        }
    }
}
