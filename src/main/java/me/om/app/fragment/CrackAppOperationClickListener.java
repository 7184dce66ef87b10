package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;

import me.beldavia.protobuf.AppListItemProto;

final class CrackAppOperationClickListener implements View.OnClickListener
{
	final CrackAppListAdapter listAdapter;
	final AppListItemProto.AppListItem item;
	final int sourceType;
	final int sourcePosition;

	CrackAppOperationClickListener(final CrackAppListAdapter listAdapter, final AppListItemProto.AppListItem item, int sourceType, int sourcePosition)
	{
	this.listAdapter = listAdapter;
	this.item = item;
	this.sourceType = sourceType;
	this.sourcePosition = sourcePosition;
	}
	
  @Override
  public final void onClick(View view)
  {
    // The logged app id falls back to the internal name when the item id is null or empty.
    String appId = null;
    if (!TextUtils.isEmpty(this.item.getId()))
      appId = this.item.getId();
    else {
      appId = this.item.getInterName();
    }

    // The click is handled before it is logged; the position comes from the adapter, not
    // sourcePosition.
    listAdapter.fragment.handleAppStatusClick(item, listAdapter.getPosition(item), false, sourceType);

    listAdapter.fragment.onEvent(sourcePosition, item.getName(), appId);
  }
}
