/*
 * Handles taps on the single recommended app's action button. It logs an analytics event, reads
 * the app's status from AppsStatusProvider.statusMap by item id, and picks one action. Statuses
 * the card shows as downloading, paused, report, verifying, installing or retry open the download
 * manager. A finished download is installed, the installed app is launched, and an update or new
 * download goes through HomeHelper.handleAppClick. The update and download paths also send a
 * DownloadEventTracker event whose source label follows the tab index. Afterwards the hosting
 * fragment's adapter is refreshed so the row rebinds with the new status.
 */
package me.om.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import me.om.app.base.AppActions;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.BeldaViaUtils;

final class RecommendAppClickListener implements View.OnClickListener {
  final BaseListFragment fragment;
  final AppListItemProto.AppListItem item;
  /**
   * The list position, sent as a string in tracking events.
   */
  final int position;
  /**
   * Tab indices 0 to 3 select the source labels mainpage, mainpageCrack, mainpageApp and
   * mainpageGame; any other value sends no tracking event.
   */
  final int tabIndex;

  RecommendAppClickListener(final BaseListFragment fragment, final AppListItemProto.AppListItem appListItem,
                            final int position, final int tabIndex) {
    this.fragment = fragment;
    this.item = appListItem;
    this.position = position;
    this.tabIndex = tabIndex;
  }

  @Override
  public final void onClick(final View view) {
    AnalyticsLogger.trackEvent(this.fragment.getActivity(), "crack_app/mainpage", 
        "Recommend_mainpage", "Recommend_download_" + this.item.getId(), 1L);
    AppActions appManager = AppActions.create(fragment.getActivity());
    Integer status = AppsStatusProvider.statusMap.get(item.getId());
    FragmentActivity activity = fragment.getActivity();
    // A missing status maps to -1 and takes the default download path, matching how the card was
    // drawn.
    switch (status == null ? -1 : status) {
      case 100:
      case 130:
      case 140:
      case 180:
      case 190:
      case 210:
      case 220:
      case 300:
      case 800:
        BeldaViaUtils.openDownloadManager(activity);
        break;
      case 200:
        appManager.installDownloadedApp(item.getId());
        break;
      case 500:
        // The update path calls handleAppClick directly with flag true, while the download path
        // reaches it through ActionCallback with flag false.
        HomeCrackCardBuilder.handleAppClick(fragment, item, true, 0, tabIndex);
        if (tabIndex == 0) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpage",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 1) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageCrack",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 2) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageApp",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 3) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "upgrade", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageGame",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        break;
      case 600:
        // The app is launched by pkgName, falling back to the id when pkgName is empty, the same
        // choice the card's signature check makes.
        appManager.launchApp(TextUtils.isEmpty(item.getPkgName()) ? item.getId() : item.getPkgName());
        break;
      default:
        // The requirement check gets the item's min SDK, brand, NeedGS flag and name. The tracking
        // event below is sent as soon as this call returns, before the callback outcome is known.
        BeldaViaUtils.checkRequirements(fragment.getActivity(), new ActionCallback(fragment, item, tabIndex),
            item.getMinSdkVersion(), item.getBrand(), item.getNeedGS(), item.getName());
        if (tabIndex == 0) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpage",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 1) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageCrack",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 2) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageApp",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else if (tabIndex == 3) {
          DownloadEventTracker.trackEvent(fragment.getActivity(), "download", "mainpageCrackRecommend",
              String.valueOf(position), item.getId(), "mainpageGame",
              DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        break;
    }
    // Only HomeListFragment and HomePageFragment adapters are refreshed, and a null adapter is
    // skipped.
    if (fragment instanceof HomeListFragment) {
      HomeListAdapter adapter = ((HomeListFragment) fragment).getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    } else if (fragment instanceof HomePageFragment) {
      HomePageAdapter adapter = ((HomePageFragment) fragment).getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}
