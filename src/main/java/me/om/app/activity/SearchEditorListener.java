package me.om.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {
	final SearchWallpaperActivity activity;
	
	SearchEditorListener(SearchWallpaperActivity act) {
		activity = act;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled, and it is consumed even when the keyword is empty.
		// Other actions return false and keep their default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			CharSequence keyword = activity.searchEdit.getText();
			if (keyword != null && keyword.length() > 0) {
				activity.search(keyword.toString(), 0, false);
				// The stat report runs on its own thread. It receives a copy of the field text.
				Thread task = new Thread(new SearchKeywordRunnable(this, keyword.toString()));
				task.start();
			}
			return true;
		}
		return false;
	}

}
