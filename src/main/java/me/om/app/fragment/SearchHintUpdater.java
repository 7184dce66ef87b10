/*
 * Fills the search box once. If autoFocus is set and keywords are non-empty, it uses the keywords;
 * otherwise it uses hintText or the default search_apps hint. When autoFocus is set, it then
 * clears focus and hides the keyboard.
 */
package me.om.app.fragment;

import me.om.ax.R;

final class SearchHintUpdater implements Runnable {
    final SearchFragment fragment;

    SearchHintUpdater(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.autoFocus && this.fragment.keywords != null && this.fragment.keywords.length() > 0) {
            this.fragment.searchInput.setText(this.fragment.keywords);
        } else if (this.fragment.isAdded()) {
            // A blank hint such as "   " counts as missing after trim.
            if (this.fragment.hintText == null || this.fragment.hintText.trim().length() <= 0) {
                this.fragment.searchInput.setHint(this.fragment.getString(R.string.search_apps));
            } else {
                this.fragment.searchInput.setHint(this.fragment.hintText);
            }
        }
        if (this.fragment.autoFocus) {
            this.fragment.clearFocusAndHideKeyboard();
        }
    }
}
