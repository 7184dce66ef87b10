/*
 * Resolves an item click in CrackAppListFragment to an identifier: the item's id, or its inter
 * name when the id is empty. It passes that identifier to handlePackage and then to the fragment's
 * onAction.
 */
package me.om.app.fragment;

import android.text.TextUtils;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.AppListItemProto.AppListItem;

/**
 * Item callback for CrackAppListFragment that opens details by package name.
 */
final class MainPageItemCallback implements ItemClickCallback {
    final CrackAppListFragment fragment;
    MainPageItemCallback(CrackAppListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemClick(int position) {
        // Does nothing once the fragment is detached, because getActivity would then return null.
        if (fragment.isAdded()) {
            AppListItem item = (AppListItem) fragment.adapter.getItem(position);
            if (item != null) {
                String packageName = TextUtils.isEmpty(item.getId())?item.getInterName():item.getId();
                CrackAppListFragment.handlePackage(fragment.getActivity(), packageName);
                fragment.onAction(position, item.getName(), packageName);
            }
        }
    }
}
