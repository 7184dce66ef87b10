/*
 * Holds a row's selected flag, starting from the given default, with its owning fragment.
 */
package me.om.app.fragment;

final class ListItemHolder {
    final FeaturedFragment host;

    public boolean selected;

    public ListItemHolder(FeaturedFragment host, boolean defaultState) {
        this.host = host;
        this.selected = defaultState;
    }
}
