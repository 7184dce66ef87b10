package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;

/**
 * Calls onStatusClick for the item, with the type captured when the row was bound.
 */
final class AppCollectionOperationClickListener implements View.OnClickListener {
  final AppListAdapter4 adapter;
  final AppListItemProto.AppListItem item;
  final int type;

  AppCollectionOperationClickListener(AppListAdapter4 adapter, AppListItemProto.AppListItem item, int type) {
    this.adapter = adapter;
    this.item = item;
    this.type = type;
  }

  @Override
  public final void onClick(View v) {
    // The position is looked up at click time, so it follows any later change in the list.
    adapter.fragment.onStatusClick(item, adapter.getPosition(item), false, type);
  }

}
