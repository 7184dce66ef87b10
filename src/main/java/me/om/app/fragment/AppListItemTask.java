/*
 * Holds an app list row's item, position and list type so that an ActionCallback cancel can later
 * start that row's install on the owning fragment.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;

final class AppListItemTask implements ActionCallback {
    final AppListItemProto.AppListItem item;
    final CrackAppListFragment fragment;
    final int position;
    final int listType;

    AppListItemTask(CrackAppListFragment fragment, AppListItemProto.AppListItem item, int position, int listType) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
        this.listType = listType;
    }

    @Override
    public final void onCancel() {
        // On cancel the install still starts, with false passed as the second argument.
        this.fragment.startAppInstall(this.item, false, this.position, this.listType);
    }
}
