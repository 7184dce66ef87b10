/*
 * Runs from the view queue after a recommendation result. If the parent SearchFragment is still
 * added and its search box exists, it stores the hint in hintText, shows it, and installs a
 * SearchEditorActionListener built with that hint.
 */
package me.om.app.fragment;

final class SetHintRunnable implements Runnable {
    final SearchHomeFragment fragment;
    final String hintText;

    SetHintRunnable(SearchHomeFragment searchHomeFragment, String str) {
        this.fragment = searchHomeFragment;
        this.hintText = str;
    }

    @Override
    public final void run() {
        SearchFragment searchFragment = (SearchFragment) this.fragment.getParentFragment();
        if (searchFragment != null && searchFragment.isAdded()) {
            String hint = this.hintText;
            if (searchFragment.searchInput != null && hint != null) {
                searchFragment.hintText = hint;
                searchFragment.searchInput.setHint(hint);
                searchFragment.searchInput.setOnEditorActionListener(new SearchEditorActionListener(searchFragment, hint));
            }
        }
    }
}
