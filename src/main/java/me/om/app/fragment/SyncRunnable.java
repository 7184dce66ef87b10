/*
 * Runs on the thread started by HomeHelper.syncAndRefresh. It records a view of the item in
 * HomeViewStore, then starts a sync only if the fragment is still added.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.om.ax.service.SyncService;
import me.beldavia.utility.HomeViewStore;

final class SyncRunnable implements Runnable
{
  SyncRunnable(BaseListFragment fragment2, int itemId, int itemType)
  {
    this.fragment = fragment2;
    this.itemId = itemId;
    this.itemType = itemType;
  }

  private final BaseListFragment fragment;
  private final int itemId;
  private final int itemType;

  @Override
  public void run()
  {
    HomeViewStore.getInstance(fragment.getActivity()).recordView(
        itemId, itemType);
    if (fragment.isAdded())
      SyncService.startSync(fragment.getActivity(), false);
  }
}
