/*
 * Handles a tap on the image layer of a home-page activity card. It does the same work as the
 * footer listener: it opens the captured link, tracks the click under a category-specific tag,
 * syncs and refreshes, saves action code 3 and starts ShowMessageRunnable. It then sends one more
 * analytics event whose category string depends on the category code. The fields are fixed at
 * construction, so each tap uses the item and position from bind time.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.UserActionDb;

final class ActivityImageClickListener implements View.OnClickListener {
	final String title;final int linkType ; final String link ; final BaseListFragment fragment;final HomePageListItem item;final int position;final int category;
	ActivityImageClickListener(String title,int linkType,String link,BaseListFragment fragment,HomePageListItem item,int position,int category){
		this.title = title;
		this.linkType = linkType;
		this.link = link;
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.category = category;
	}
	@Override
	public final void onClick(View v){
		FeaturedProto.Featured feature = new FeaturedProto.Featured();
		feature.setTitle(title);
		feature.setLinkType(linkType);
		feature.setLink(link);
		// A category outside 0 to 3 neither opens the link nor tracks the click, though the shared
		// work after this branch still runs.
		if(category == 0){
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), feature,
        			DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"),false);
			// The label is the link type, a plus and the link, for example 2+abc for link type 2
			// and link abc.
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageActivity", String.valueOf(position),linkType+"+"+link,"mainpage",DownloadEventTracker.extractReAction(fragment.getArguments()));
		}else if(category == 1){
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), feature,
        			DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageCrack"),false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageActivity", String.valueOf(position),linkType+"+"+link,"mainpageCrack",DownloadEventTracker.extractReAction(fragment.getArguments()));
		}else if(category == 2){
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), feature,
        			DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageApp"),false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageActivity", String.valueOf(position),linkType+"+"+link,"mainpageApp",DownloadEventTracker.extractReAction(fragment.getArguments()));
		}else if(category == 3){
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), feature,
        			DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageGame"),false);
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageActivity", String.valueOf(position),linkType+"+"+link,"mainpageGame",DownloadEventTracker.extractReAction(fragment.getArguments()));
		}
		// Runs for every tap and uses the item's own id, type and link rather than the captured
		// link.
		HomeHelper.syncAndRefresh(fragment, item.getId(), item.getType());
		UserActionDb.saveActionAsync(fragment.getActivity(), item.getLink(), 3);
		new Thread(new ShowMessageRunnable(fragment,link)).start();
		// The second switch has no branch for category 1, so only categories 0, 2 and 3 send the
		// extra analytics event.
		if(category == 0){
		// The action is 5-ID: followed by the item id, and the label is the position followed by
		// -event_detail, so position 4 gives 4-event_detail; the value is always 1.
		AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "5-ID:"+item.getId(),
				String.valueOf(position)+"-event_detail", 1L);
		}else if(category == 2){
			AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "5-ID:"+item.getId(),
					String.valueOf(position)+"-event_detail", 1L);
			}else if(category == 3){
				AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "5-ID:"+item.getId(),
						String.valueOf(position)+"-event_detail", 1L);
				}
	}
}
