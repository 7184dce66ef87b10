/*
 * Click listener for the first button of the four-option vote layout. If no vote is in progress, a
 * tap sets HomeVoteItems.voteInProgress and sends this option's vote on a new thread through
 * VoteActivityRunnable. It then switches the card to its check-result section, schedules
 * VoteDetailsOpener and logs the click. While the flag is set, taps do nothing.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem.OptionVote;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Created on each bind, so it acts on the holder and item of the bind that set it.
 */
final class VoteOption0Click implements View.OnClickListener
{

	final BaseListFragment fragment;
	final VoteItemViewHolder holder;
	final HomePageListItem item;
	final OptionVote vote;
	final int position;
	final int pageType;
	
	VoteOption0Click(BaseListFragment fragment, VoteItemViewHolder holder, HomePageListItem item, OptionVote vote, int position, int pageType){
		this.fragment = fragment;
		this.holder = holder;
		this.item = item;
		this.vote = vote;
		this.position = position;
		this.pageType = pageType;
	}
	
  @Override
  public final void onClick(View view)
  {
		String keyOption = vote.getOptionKey();
		int vauleOption = vote.getOptionValue();
		// Click handlers run on the main thread, so this check and the set below cannot both pass
		// for two taps.
		if(!HomeVoteItems.voteInProgress){
		  	HomeVoteItems.voteInProgress = true;
			new Thread(new VoteActivityRunnable(fragment, item, keyOption, vauleOption, holder, position, pageType)).start();
			// The vote sections are hidden and the check section shown at once, without waiting
			// for the vote thread.
			holder.voteSection.setVisibility(View.GONE);
			holder.resultSection.setVisibility(View.GONE);
			holder.doSection.setVisibility(View.GONE);
			holder.checkSection.setVisibility(View.VISIBLE);
			// Details open one second later, without holding up the main thread meanwhile.
			new Handler().postDelayed(new VoteDetailsOpener(fragment, holder, item, position, pageType), 1000L);
			// The tracked position label is "position-0", for example "5-0" for the card at
			// position 5, and the value is "key+value". The source follows pageType, and any other
			// pageType logs nothing.
			if (pageType == 0) {
				DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position) + "-" + 0, keyOption + "+" + vauleOption, "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
			} else if (pageType == 1) {
				DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position) + "-" + 0, keyOption + "+" + vauleOption, "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
			} else if (pageType == 2) {
				DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position) + "-" + 0, keyOption + "+" + vauleOption, "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
			} else if (pageType == 3) {
				DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position) + "-" + 0, keyOption + "+" + vauleOption, "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
			}
			// pageType 1 gets no analytics event.
			if(pageType == 0){
		        AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
		    }else if(pageType == 2){
		    	AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
		    }else if(pageType == 3){
		    	AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
		    }
		}
  }

}
