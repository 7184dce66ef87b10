/*
 * Forwards a click on a row's twOperation button to the fragment's onItemActionClick, passing the
 * item and the position the adapter reports for it at click time.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;

final class ActionClickListener implements View.OnClickListener {
  final AppListAdapter4 adapter;
  final AppListItemProto.AppListItem item;

  ActionClickListener(AppListAdapter4 adapter, AppListItemProto.AppListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    adapter.fragment.onItemActionClick(item, adapter.getPosition(item));
  }
}
