/*
 * Click listener for the check-result button of a card that is already voted on or over. It opens
 * the vote details through HomeVoteItems.openVoteDetails and then logs a "vote_check result"
 * analytics event.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;

final class VoteResultClick implements View.OnClickListener
{

	final BaseListFragment fragment;
	final HomePageListItem item;
	final int position;
	final int pageType;
	
	VoteResultClick(BaseListFragment fragment, HomePageListItem item, int position, int pageType){
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.pageType = pageType;
	}
	
  @Override
  public final void onClick(View view)
  {
	HomeVoteItems.openVoteDetails(fragment, item, position, pageType);
	// The details open for any pageType, but only pageType 0, 2 and 3 log the event.
	if(pageType == 0){
        AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "11-ID:" + item.getId(), "vote_check result", 1L);
    }else if(pageType == 2){
    	AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "11-ID:" + item.getId(), "vote_check result", 1L);
    }else if(pageType == 3){
    	AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "11-ID:" + item.getId(), "vote_check result", 1L);
    }
  }

}
