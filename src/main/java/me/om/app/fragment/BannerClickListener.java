/*
 * Handles a tap on a home page banner. It rebuilds a Featured link from the title, link type and
 * link captured at bind time, then opens it. It logs a click event, records the item view on a
 * background thread and sends an analytics event. The banner type picks the tag added to the
 * fragment arguments: 0 mainpage, 1 mainpageCrack, 2 mainpageApp, 3 mainpageGame. Position 0 is
 * tracked as the top banner. HomeItemBinder builds a new listener on every bind, so the captured
 * values always belong to the item shown.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;

final class BannerClickListener implements View.OnClickListener
{
  BannerClickListener(String title, int linkType, String link, int type,
      BaseListFragment fragment, int position,
      HomePageListProto.HomePageList.HomePageListItem item)
  {
    this.title = title;
    this.linkType = linkType;
    this.link = link;
    this.type = type;
    this.fragment = fragment;
    this.position = position;
    this.item = item;
  }

  /**
   * Set by HomeItemBinder from the bound item: linkType and link are the item's own getLinkType
   * and getLink values, so events built from link and from item describe the same banner.
   */
  private final String title;
  private final int linkType;
  private final String link;
  private final int type;
  private final BaseListFragment fragment;
  private final int position;
  private final HomePageListProto.HomePageList.HomePageListItem item;

  @Override
  public void onClick(View v)
  {
    // Only title, link type and link are filled in, and that is all the opener learns about the
    // banner from this object.
    FeaturedProto.Featured f = new FeaturedProto.Featured();
    f.setTitle(title);
    f.setLinkType(linkType);
    f.setLink(link);
    // A type outside 0 to 3 opens nothing and sends no tracking or analytics event, though the
    // view sync below still runs.
    if (type == 0)
    {
      FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), f,
          DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"),
          false);
      // Position 0 is logged as mainpageTopbanner and any other position as mainpageBanner. The
      // value joins link type and link with a plus sign, so link type 2 and link "55" give "2+55".
      if (position == 0)
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageTopbanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpage",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
      else
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageBanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpage",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
    }
    else if (type == 1)
    {
      // Same steps as type 0, but mainpageCrack is used both as the argument tag and as the event
      // source.
      FeaturedLinkOpener.openFeaturedLink(
          fragment.getActivity(),
          f,
          DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageCrack"),
          false);
      if (position == 0)
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageTopbanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageCrack",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
      else
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageBanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageCrack",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
    }
    else if (type == 2)
    {
      // Same steps again, with mainpageApp as tag and source.
      FeaturedLinkOpener.openFeaturedLink(
          fragment.getActivity(),
          f,
          DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageApp"),
          false);
      if (position == 0)
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageTopbanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageApp",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
      else
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageBanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageApp",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
    }
    else if (type == 3)
    {
      // Same steps again, with mainpageGame as tag and source.
      FeaturedLinkOpener.openFeaturedLink(
          fragment.getActivity(),
          f,
          DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageGame"),
          false);
      if (position == 0)
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageTopbanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageGame",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
      else
        DownloadEventTracker.trackEvent(
            fragment.getActivity(),
            "click",
            "mainpageBanner",
            String.valueOf(position),
            linkType + "+" + link,
            "mainpageGame",
            DownloadEventTracker.extractReAction(fragment.getArguments()));
    }

    // Runs for every click, whatever the type, and starts a new thread through SyncRunnable.
    HomeHelper.syncAndRefresh(fragment, item.getId(), item.getType());

    if (type == 0)
    {
      // For the top banner, the action is "12-ID:" followed by the item's link. Other banners log
      // "6-ID:" and the item id, with a label such as "3-banner" for position 3.
      if (position == 0)
        AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage",
            "12-ID:" + item.getLink(), "-", 1L);
      else
        AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage",
            "6-ID:" + item.getId(), "" + position + "-banner", 1L);
    }
    else if (type == 1)
    {
      // This branch logs the captured link, not the item id: position 2 with link "55" gives the
      // action "2-banner-ID:55".
      AnalyticsLogger.trackEvent(fragment.getActivity(), "crack_app/mainpage",
          position + "-banner-ID:" + link, "-", 1L);
    }
    else if (type == 2)
    {
      // Uses the same format as type 0's lower banners under app_mainpage, with no separate
      // top-banner case.
      AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "6-ID:"
          + item.getId(), "" + position + "-banner", 1L);
    }
    else if (type == 3)
    {
      // Same as type 2, but under game_mainpage.
      AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "6-ID:"
          + item.getId(), "" + position + "-banner", 1L);
    }
  }
}
