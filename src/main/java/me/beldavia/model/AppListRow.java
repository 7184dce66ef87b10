/*
 * List row holding an app item, an image title or a group title; its type doubles as the view
 * type.
 */
package me.beldavia.model;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.GroupExtraProto;
import me.beldavia.protobuf.GroupExtraProto;
import me.beldavia.ui.RowItem;

public final class AppListRow implements RowItem {

	public int type;
	public AppListItemProto.AppListItem appItem;
	public GroupExtraProto.GroupExtra.ImageTitle imageTitle;
	public GroupExtraProto.GroupExtra.GroupTitle groupTitle;

	@Override
	public final boolean isFullRow() {
		// Types 0 and 1 take the full row; any other type does not.
		return type == 0 ||
			   type == 1;
	}

	@Override
	public final int getViewType() {
		return type;
	}

}
