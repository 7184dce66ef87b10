package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.ui.RowItem;

/**
 * Row item: itemType 0 is a group header, 1 an app. The default 2 is never produced by
 * buildMustHaveItems.
 */
public final class MustHaveItem implements RowItem {
	public String title;
	public String summary;
	public AppDetailsProto.AppDetails details;
	public int itemType = 2;

	@Override
	public final boolean isFullRow() {
		// Headers span every grid column.
		return itemType == 0;
	}

    @Override 
    public final int getViewType() {
        return itemType;
    }

    /** True for an item that is neither a group header nor an app (the default itemType 2). */
    public final boolean isEmpty() {
        return itemType != 0 && itemType != 1;
    }
}
