/*
 * Static helpers shared by the home page list fragments and their click handlers. Removing a card
 * keeps two lists in step: the adapter's items and the cached list of the loader whose id equals
 * the card's position. The loader list's new hash goes to the adapter before it refreshes. App
 * taps go through storage, root and mobile network checks before a download, and non-free items
 * open their details page. Download status codes choose the action icon, and flags per type are
 * kept in shared preferences with the day of the year.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.util.Calendar;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.BeldaViaUtils;

public class HomeHelper
{
  /**
   * Type 0 animates the row shut and leaves the removal to RemoveAnimationListener. Type 1 removes
   * at once with the same steps. Any other type does nothing.
   */
  public static void removeItem(View view, BaseListFragment fragment,
      int position, int type, HomePageListProto.HomePageList.HomePageListItem beldaviaItem)
  {
    switch (type)
    {
    case 0:

      RemoveAnimationListener listener = new RemoveAnimationListener(fragment,
          beldaviaItem, position);

      // The height is read before the animation starts and is where the collapse begins; a view
      // that was never measured gives 0.
      final int origianlHeight = view.getMeasuredHeight();

      Animation collapseAnim = new CollapseAnimation(view, origianlHeight);

      collapseAnim.setAnimationListener(listener);

      // The view takes 200 ms to shrink, after which CollapseAnimation sets it to GONE.
      collapseAnim.setDuration(200);
      view.startAnimation(collapseAnim);
      break;

    case 1:

      if (fragment instanceof HomeListFragment)
      {
        ((HomeListFragment) fragment).getAdapter().getItems().remove(
            beldaviaItem);
        int dataHashId = removeFromLoader(fragment, position, beldaviaItem);
        ((HomeListFragment) fragment).getAdapter().markHashLoaded(dataHashId);
        ((HomeListFragment) fragment).getAdapter().notifyDataSetChanged();
      }
      else if (fragment instanceof HomePageFragment)
      {
        ((HomePageFragment) fragment).getAdapter().getItems().remove(
            beldaviaItem);
        int dataHashId = removeFromLoader(fragment, position, beldaviaItem);
        ((HomePageFragment) fragment).getAdapter().addLoadedHash(dataHashId);
        ((HomePageFragment) fragment).getAdapter().notifyDataSetChanged();
      }
      break;

    }
  }

  /**
   * Each call starts its own thread, so the caller never waits for the view record or the sync.
   */
  public static void syncAndRefresh(final BaseListFragment fragment,
      final int itemId, final int itemType)
  {
    new Thread(new SyncRunnable(fragment, itemId, itemType)).start();
  }

  public static void openFeatured(Context context, int featuredId, String title,
      Bundle argument, String tagName)
  {
    FeaturedProto.Featured f = new FeaturedProto.Featured();
    // The featured id is sent as the link string with link type 7, and tagName is added to the
    // argument bundle through DownloadEventTracker.
    f.setLinkType(7);
    f.setLink(String.valueOf(featuredId));

    f.setTitle(title);
    FeaturedLinkOpener.openFeaturedLink(context, f,
        DownloadEventTracker.appendReAction(argument, tagName), false);
  }

  /**
   * Only types 4, 5 and 6 write a flag and a date; any other type commits an unchanged editor. The
   * date is the day of the year alone, so 1 February gives 32.
   */
  public static void markOperated(BaseListFragment fragment, int type)
  {
    SharedPreferences prefs = fragment.getActivity().getSharedPreferences("home_items_status",
        Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    Calendar ca = Calendar.getInstance();
    int dayOfYear = ca.get(Calendar.DAY_OF_YEAR);

    switch (type)
    {
    case 4:
      editor.putBoolean("home_item_rate_isOperated", true);
      editor.putInt("home_item_rate_date", dayOfYear);
      break;
    case 5:
      editor.putBoolean("home_item_download_isOperated", true);
      editor.putInt("home_item_download_date", dayOfYear);
      break;
    case 6:
      editor.putBoolean("home_item_update_isOperated", true);
      editor.putInt("home_item_rate_update_date", dayOfYear);
      break;
    }

    // commit writes on the calling thread, and its boolean result is not checked.
    editor.commit();
  }

  public static void setActionIcon(BaseListFragment fragment, ImageView actionIcon,
      AppListItemProto.AppListItem item, int cardStyle)
  {
    // An item with no status entry maps to -1 and shares the default branch's download icon.
    Integer status = AppsStatusProvider.statusMap.get(item.getId());
    switch (status == null ? -1 : status)
    {
    case 100:
    case 130:
    case 190:
    case 800:
      if (cardStyle != 1)
      {
        actionIcon.setImageResource(R.drawable.home_downloading);
        break;
      }
      // cardStyle 1 shows the download button
    case -1:
    default:
      actionIcon.setImageResource(R.drawable.home_btn_download);
      break;
    case 600:
      // The package name is checked when present, otherwise the item id. A matching signature
      // shows the open icon; any other result shows the download icon.
      boolean matched = BeldaViaUtils.isSignatureMatch(
          fragment.getActivity(),
          TextUtils.isEmpty(item.getPkgName()) ? item.getId() : item.getPkgName(),
          item.getSignature());

      actionIcon.setImageResource(matched ? R.drawable.home_btn_open
          : R.drawable.home_btn_download);
      break;
    case 220:
      actionIcon.setImageResource(R.drawable.home_downloading);
      break;
    case 180:
    case 140:
      actionIcon.setImageResource(R.drawable.home_downloading);
      break;
    case 200:
      actionIcon.setImageResource(R.drawable.home_btn_install);
      break;
    case 300:
    case 210:
      actionIcon.setImageResource(R.drawable.home_installing);
      break;
    case 500:
      actionIcon.setImageResource(R.drawable.home_btn_update);
      break;
    }

  }

  /**
   * The loader registered under the id position must be a CachedListLoader. The object is removed
   * from its items, and the hash of the remaining list is returned. Any exception, such as a
   * missing loader, a wrong class or null items, is printed and gives 0.
   */
  public static int removeFromLoader(Fragment fragment, int position, Object object)
  {
    int hashcode = 0;

    try
    {
      CachedListLoader loader = (CachedListLoader) fragment.getLoaderManager().getLoader(
          position);

      if (loader.items != null)
      {
        loader.items.remove(object);
      }
      hashcode = loader.items.hashCode();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return hashcode;
  }

  public static void handleAppClick(final BaseListFragment fragment,
      final AppListItemProto.AppListItem item, final boolean startDownload,
      final int cardStyle, final int position)
  {
    final AppActions appInstaller = AppActions.create(fragment.getActivity());

    // Non-free items skip every check and go straight to the details page.
    if (BeldaViaUtils.isFreeItem(item))
    {
      // check storage
      if (appInstaller.checkStorageSpaceFor(item.getApkSize()))
      {
        // check root
        if (!BeldaViaUtils.checkRootOnce(fragment.getActivity(),
            new HomeAppActionCallback(fragment, item, cardStyle, position)))
        {
          // This line runs only when checkRootOnce returns false. The parsed APK size goes to the
          // mobile network check together with HomeAppDownloadCallback.
          long size = BeldaViaUtils.parseSizeString(item.getApkSize());
          BeldaViaUtils.checkMobileNetworkAndRun(fragment.getActivity(), size,
              new HomeAppDownloadCallback(item, startDownload, appInstaller));
        }
      }
    }
    else
    {// open app detail page
      BeldaViaUtils.openAppDetailsFromItem(fragment.getActivity(), item);
    }
  }

  public static void loadImage(Activity activity, ImageView imageView,
      String imageUrl, int imageWidth, int imageHeight)
  {
    // Nothing loads without an activity, and the activity must be a BaseActivity to supply the
    // image loader. The options chain is the same one HomeItemBinder uses for banners other than
    // the top one.
    if (activity != null)
    {
      d_2 options = new e_2()
          .a(0)
          .a(true)
          .b(true)
          .b()
          .a(R.color.image_defalt_bg)
          .a().d();
      com.d.a.b.a.f imageSize = new com.d.a.b.a.f(imageWidth,
          imageHeight);

      ((BaseActivity) activity).getImageLoader().a(
          imageUrl, imageView, options, null, null, imageSize);
    }
  }
}
