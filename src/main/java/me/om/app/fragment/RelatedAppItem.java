/*
 * List row for a related app; state doubles as the view type, starts at 2, and only state 0
 * reports a full row.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;

public final class RelatedAppItem
    implements me.beldavia.ui.RowItem
{
    public AppDetailsProto.AppDetails details;
    public boolean selected;
    public int state;
    public String title;

    public RelatedAppItem()
    {
        state = 2;
        selected = false;
    }

	@Override
	public final boolean isFullRow() {
		return (state == 0);
	}

	@Override
	public final int getViewType() {
		return state;
	}
}
