/*
 * Finishes the animated removal started by HomeHelper.removeItem. When the collapse ends, the item
 * leaves both the adapter's list and the loader's cached list, and the adapter refreshes. A
 * fragment that is neither HomeListFragment nor HomePageFragment is left as it is.
 */
package me.om.app.fragment;

import android.view.animation.Animation;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class RemoveAnimationListener implements Animation.AnimationListener
{
  RemoveAnimationListener(BaseListFragment fragment,
      HomePageListProto.HomePageList.HomePageListItem item, int position)
  {
    this.fragment = fragment;
    this.item = item;
    this.position = position;
  }

  private final BaseListFragment fragment;
  private final HomePageListProto.HomePageList.HomePageListItem item;
  private final int position;

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (fragment instanceof HomeListFragment)
    {
      ((HomeListFragment) fragment).getAdapter().getItems().remove(
          item);
      // Position doubles as the loader id. The returned hash, 0 on failure, goes to the adapter
      // before the refresh.
      int dataHashId = HomeHelper.removeFromLoader(fragment, position,
          item);
      ((HomeListFragment) fragment).getAdapter().markHashLoaded(
          dataHashId);
      ((HomeListFragment) fragment).getAdapter().notifyDataSetChanged();
    }
    else if (fragment instanceof HomePageFragment)
    {
      ((HomePageFragment) fragment).getAdapter().getItems().remove(
          item);
      // The same steps apply to HomePageFragment, whose adapter takes the hash through
      // addLoadedHash.
      int dataHashId = HomeHelper.removeFromLoader(fragment, position,
          item);
      ((HomePageFragment) fragment).getAdapter().addLoadedHash(dataHashId);
      ((HomePageFragment) fragment).getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Left empty; the interface requires these callbacks.
   */
  @Override
  public void onAnimationRepeat(Animation animation)
  {

  }

  @Override
  public void onAnimationStart(Animation animation)
  {

  }
}
