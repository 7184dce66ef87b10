package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppListItemProto;

/**
 * Click handler for a row's status button. Despite its name, the third field holds the flag from
 * bindView, passed on as handleStatusClick's flag.
 */
final class StatusIconClickListener implements View.OnClickListener {
    final AppListAdapter3 adapter;

    final AppListItemProto.AppListItem item;

    final int position;

    StatusIconClickListener(AppListAdapter3 adapter, AppListItemProto.AppListItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The list position is looked up at click time, not at bind time.
        adapter.fragment.handleStatusClick(item, adapter.getPosition(item), false, position);
    }
}
