/*
 * Click handler set on the reload button in keyword edit mode. It switches the parent
 * SearchFragment back to its default results, focuses the search input, forces the soft keyboard
 * open, refills the input with this fragment's query and clears autoFocus. Nothing happens when
 * the parent is not a SearchFragment.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeywordEditClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    
    KeywordEditClickListener(SearchResultFragment f) {
        fragment = f;
    }
    
    @Override
    public final void onClick(View v) {
        if (fragment.getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) fragment.getParentFragment()).showDefaultResults();
            
            SearchFragment f = (SearchFragment) fragment.getParentFragment();
            String query = fragment.query;
            f.searchInput.requestFocus();
            if (f.searchInput != null) {
                try {
                    // Exceptions from the keyboard toggle are only printed, so the query is still
                    // restored below.
                    InputMethodManager imm = (InputMethodManager) f.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            if (query != null && f.searchInput != null) {
                f.searchInput.setText(query);
            }
            f.autoFocus = false;
        }
    }
}
