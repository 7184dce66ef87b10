/*
 * Handles the keyboard's search action. A typed query is searched; an empty box searches the
 * default hint given at construction, but only while the box still shows that hint.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import me.beldavia.utility.AnalyticsLogger;

final class SearchEditorActionListener implements OnEditorActionListener {
	final SearchFragment owner;
	final String hint;
	
	SearchEditorActionListener(SearchFragment searchFragment, String defaultHintText) {
        owner = searchFragment;
        hint = defaultHintText;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			CharSequence query = owner.searchInput.getText();
			if (!TextUtils.isEmpty(query) && query.length() > 0) {
				owner.search(query.toString());
			} else {
				CharSequence hint = owner.searchInput.getHint();
				// The hint comparison ignores case, and any other hint makes the action do
				// nothing.
				if (hint != null && hint.toString().equalsIgnoreCase(this.hint)) {
					owner.search(this.hint);
					AnalyticsLogger.trackEvent(owner.getActivity(), "search_home", "default",
							this.hint, 1L);
				}
			}

			// The search action is always consumed, while other actions go to default handling.
			handled = true;
		}

		return handled;
	}
}
