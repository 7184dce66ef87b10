/*
 * Click handler for one dropdown row's delete icon; it asks its SuggestionAdapter to remove that
 * row's suggestion text from the stored history.
 */
package me.om.ax.search;

import android.view.View;

final class DeleteClickListener implements android.view.View.OnClickListener {

	/**
	 * 构造函数
	 */
    DeleteClickListener(SuggestionAdapter adapter, String querystr) {
    	this.adapter = adapter;
        suggestion = querystr;
    }

    /**
     * Removes this listener's suggestion from the history.
     */
    @Override
    public final void onClick(View view) {
        adapter.deleteSuggestion(suggestion);
    }

    final SuggestionAdapter adapter;
    final String suggestion;
}
