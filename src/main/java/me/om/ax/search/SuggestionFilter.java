/*
 * Prefix filter for the wallpaper suggestion adapter's list of strings. performFiltering runs on a
 * worker thread and only computes matches. publishResults runs on the UI thread and swaps the
 * adapter's list for those matches. The filter remembers the last list it published, so it can
 * tell its own narrowed output apart from a new list the adapter was given.
 */
package me.om.ax.search;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale") final class SuggestionFilter extends Filter {
	final WallpaperSuggestionAdapter adapter;
	private List<String> cachedSuggestions;
	private List<String> publishedSuggestions;

	SuggestionFilter(WallpaperSuggestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// This keeps the full list the adapter was given, so a later constraint searches all of it
		// rather than only the subset an earlier publishResults narrowed it to.
		if (cachedSuggestions == null || adapter.suggestions != publishedSuggestions)
			cachedSuggestions = adapter.suggestions;
		FilterResults results = new FilterResults();
		// A null or empty constraint returns the whole remembered list, which undoes any earlier
		// narrowing.
		if (constraint == null || constraint.length() == 0) {
			results.values = cachedSuggestions;
			results.count = cachedSuggestions.size();
		} else {
			List<String> fts = new ArrayList<String>();
			for (String s : cachedSuggestions) {
				// Both sides are uppercased with the default locale, so "Sun" matches "sunset";
				// that locale use is why the lint check is suppressed.
				if (s.toUpperCase().startsWith(constraint.toString().toUpperCase()))
					fts.add(s);
			}
			results.values = fts;
			results.count = fts.size();
		}
		return results;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.suggestions = (List<String>) results.values;
		publishedSuggestions = adapter.suggestions;
		// An empty match list invalidates the adapter instead of reporting a change.
		if (results.count > 0)
			adapter.notifyDataSetChanged();
		else
			adapter.notifyDataSetInvalidated();
	}
}
