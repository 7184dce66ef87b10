/*
 * Runs the ListEntry's callback when its grid cell is clicked; an entry whose callback is null
 * ignores the click.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.ListEntry;

final class MenuItemClickListener implements View.OnClickListener {
    final MenuAdapter adapter;
    final ListEntry menuItem;

    MenuItemClickListener(MenuAdapter instance, ListEntry item) {
        super();
        adapter = instance;
        menuItem = item;
    }

    @Override
    public final void onClick(View view) {
        if (menuItem.callback != null) {
            menuItem.callback.onAction();
        }
    }
}
