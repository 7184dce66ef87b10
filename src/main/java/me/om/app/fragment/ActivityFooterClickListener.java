/*
 * Handles a tap on the footer of a home-page activity card. It rebuilds a Featured record from the
 * captured title, link type and link, then opens it and logs a click whose source tag depends on
 * the category code. Every field is fixed at construction, so the listener acts on the item as it
 * was when the row was bound. After the category branch it asks HomeHelper to sync and refresh,
 * saves action code 3 for the item's link, and starts a thread running ShowMessageRunnable.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.UserActionDb;

final class ActivityFooterClickListener implements View.OnClickListener {
	/**
	 * category selects the source tag: 0 gives mainpage, 1 mainpageCrack, 2 mainpageApp and 3
	 * mainpageGame.
	 */
	final String title;final int linkType ; final String link ; final BaseListFragment fragment;final HomePageListItem item;final int position;final int category;
	ActivityFooterClickListener(String title,int linkType,String link,BaseListFragment fragment,HomePageListItem item,int position,int category){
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
		// A category outside 0 to 3 skips both opening and click tracking, but the sync, saved
		// action and message thread below still run.
		if(category == 0){
			// The tag goes through appendReAction with the fragment's arguments for opening, and
			// extractReAction reads the same arguments for the tracked event.
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), feature,
        			DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"),false);
			// The event label joins link type and link with a plus, so link type 2 with link abc
			// gives 2+abc.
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
		// Runs on every tap whatever the category, and uses the item's own id, type and link
		// rather than the captured link field.
		HomeHelper.syncAndRefresh(fragment, item.getId(), item.getType());
		UserActionDb.saveActionAsync(fragment.getActivity(), item.getLink(), 3);
		// A new thread is started on each tap, and nothing here joins or cancels it.
		new Thread(new ShowMessageRunnable(fragment,link)).start();
	}
}
