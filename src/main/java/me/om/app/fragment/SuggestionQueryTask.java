/*
 * Runs a suggestion query for the search fragment, then swaps the resulting Cursor into its
 * suggestionAdapter.
 */
package me.om.app.fragment;

import android.database.Cursor;

import me.beldavia.utility.BackgroundTask;

final class SuggestionQueryTask extends BackgroundTask {
    final SearchFragment fragment;

    SuggestionQueryTask(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only params[0] is used, so at least one query string must be passed; without an adapter
        // the result is null.
        String[] queries = (String[]) params;
        return this.fragment.suggestionAdapter != null ? this.fragment.suggestionAdapter.runQueryOnBackgroundThread(queries[0]) : null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Cursor cull = (Cursor) result;
        if (this.fragment.isAdded()) {
            if (this.fragment.suggestionAdapter != null) {
                // A cursor with no columns is closed, and the adapter is cleared instead of
                // receiving it.
                if (cull == null || cull.getColumnCount() <= 0) {
                    if (cull != null) {
                        cull.close();
                    }
                    this.fragment.suggestionAdapter.changeCursor(null);
                } else {
                    this.fragment.suggestionAdapter.changeCursor(cull);
                }
                this.fragment.suggestionAdapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached when the fragment is detached or has no adapter; the cursor is closed here so it
        // is not left open.
        if (cull != null) {
            cull.close();
        }
    }
}
