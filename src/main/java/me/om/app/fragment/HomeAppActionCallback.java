package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.om.app.base.AppActions;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.DoneCallback;

final class HomeAppActionCallback implements DoneCallback
{

  HomeAppActionCallback(BaseListFragment fragment, AppListItemProto.AppListItem appListItem,
      int cardStyle, int position2)
  {
    this.fragment = fragment;
    this.item = appListItem;
    this.cardStyle = cardStyle;
    this.position = position2;
  }

  private final BaseListFragment fragment;
  private final AppListItemProto.AppListItem item;
  private final int cardStyle;
  private final int position;

  /**
   * Acts only if the fragment is still added when the check finishes.
   */
  @Override
  public void onDone()
  {
    if (fragment.isAdded())
      AppAction(fragment, item, cardStyle, position);
  }

  public static void AppAction(BaseListFragment fragment, AppListItemProto.AppListItem item,
      int cardStype, int position)
  {
    final AppActions appInstaller = AppActions.create(fragment.getActivity());

    Integer status = AppsStatusProvider.statusMap.get(item.getId());
    FragmentActivity activity = fragment.getActivity();
    // A missing status counts as -1 and takes the default path, a plain click without starting the
    // download.
    switch (status == null ? -1 : status)
    {
    case 100:
    case 130:
    case 140:
    case 180:
    case 190:
    case 210:
    case 220:
    case 300:
    case 800:
      // These statuses cancel the download only for card style 1. Other styles ignore the tap.
      if (cardStype == 1)
        AppDownloader.cancelDownloadsByPackage(activity, item.getId());
      break;
    case 200:
      appInstaller.installDownloadedApp(item.getId());
      AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "-1", item.getId()
          + "-install", 0L);
      break;
    case 500:
      // Status 500 repeats the click path with startDownload set.
      HomeHelper.handleAppClick(fragment, item, true, cardStype, position);
      break;
    case 600:
      // Launches by package name when present, otherwise by item id.
      appInstaller.launchApp(TextUtils.isEmpty(item.getPkgName()) ? item.getId()
          : item.getPkgName());
      AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "-1", item.getId()
          + "-launch", 0L);
      break;
    default:
      HomeHelper.handleAppClick(fragment, item, false, cardStype, position);
      break;
    }

    // Both fragment kinds refresh their adapter after any action, skipping a null adapter.
    if (fragment instanceof HomeListFragment)
    {
      HomeListAdapter adapter = ((HomeListFragment) fragment).getAdapter();
      if (adapter != null)
        adapter.notifyDataSetChanged();
    }
    else if (fragment instanceof HomePageFragment)
    {
      HomePageAdapter adapter = ((HomePageFragment) fragment).getAdapter();
      if (adapter != null)
        adapter.notifyDataSetChanged();
    }
  }
}
