/*
 * Row model for category lists: type 0 makes a full-width row of view type 0, and every other type
 * uses view type 1.
 */
package me.om.app.fragment;

import me.beldavia.ui.RowItem;

final class CategoryItem implements RowItem {
	public int type;

	public String name;

	public String iconUrl;

	@Override
	public final boolean isFullRow() {
		return type == 0;
	}

	@Override
	public final int getViewType() {
		return (type == 0) ? 0 : 1;
	}
}
