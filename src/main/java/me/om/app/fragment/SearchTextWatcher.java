/*
 * Reacts to edits of the search box. The clear button shows only while there is text, each
 * non-empty text starts a suggestion query, and an empty box empties the suggestion list.
 */
package me.om.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
	final SearchFragment searchFragment;
	
	SearchTextWatcher(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (TextUtils.isEmpty(s)) {
			searchFragment.clearButton.setVisibility(View.INVISIBLE);
		} else {
			searchFragment.clearButton.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(s)) {
			// The previous task is cancelled before a new one is stored, so only the latest text's
			// task stays referenced.
			if (searchFragment.suggestionTask != null) {
				searchFragment.suggestionTask.cancel();
			}
			searchFragment.suggestionTask = new SuggestionQueryTask(searchFragment);
			searchFragment.suggestionTask.executeInParallel(new String[] { s.toString() });
		} else if (searchFragment.suggestionAdapter != null) {
			// if search box is empty, then clear suggestion list.
			searchFragment.suggestionAdapter.changeCursor(null);
			searchFragment.suggestionAdapter.notifyDataSetChanged();
		}
	}

}
