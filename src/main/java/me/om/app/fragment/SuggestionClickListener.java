/*
 * Acts on a tapped suggestion by reading the suggestion adapter's cursor at the tapped row.
 * Keyword rows run a search, and the history row clears all history and empties the box.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import me.om.ax.search.BeldaViaSuggestionProvider;

final class SuggestionClickListener implements OnItemClickListener {
    final SearchFragment searchFragment;
    
    SuggestionClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Cursor cursor = searchFragment.suggestionAdapter.getCursor();
        // If the cursor is gone or cannot move to that row, the tap is ignored.
        if (cursor != null && cursor.moveToPosition(position)) {
            int iconType = cursor.getInt(BeldaViaSuggestionProvider.iconColumn);

            // types 1 and 2 carry a keyword to search, type 3 clears the history
            if (iconType == 1 || iconType == 2) {
                String keywords = cursor.getString(BeldaViaSuggestionProvider.intentColumn);
                searchFragment.search(keywords);
            } else if (iconType == 3) {
                searchFragment.suggestionAdapter.clearAllHistory();
                // Emptying the box makes the text watcher hide the clear button and clear the
                // suggestion list.
                searchFragment.searchInput.setText("");
            }
        }
    }
}
