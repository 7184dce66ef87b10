/*
 * Implements the callback passed to BeldaViaUtils.checkRequirements; its onCancel continues the
 * normal download through HomeHelper.handleAppClick with flag false and 0, for the same item and
 * tab.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;

final class ActionCallback implements me.beldavia.utility.ActionCallback {
  final BaseListFragment fragment;
  final AppListItemProto.AppListItem item;
  final int tabIndex;

  ActionCallback(final BaseListFragment fragment, final AppListItemProto.AppListItem item, final int tabIndex) {
    this.fragment = fragment;
    this.item = item;
    this.tabIndex = tabIndex;
  }

  @Override
  public final void onCancel() {
    HomeHelper.handleAppClick(this.fragment, this.item, false, 0, this.tabIndex);
  }
}
