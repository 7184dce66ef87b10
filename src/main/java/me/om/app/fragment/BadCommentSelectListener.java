/*
 * Reacts to a tap on one of a row's negative comment tags by opening the app's detail screen,
 * syncing the home item through HomeHelper, and logging which tag was chosen. HomeItemFactory
 * registers it with the same list whose entries became the tags, so the selected index maps
 * straight back into that list.
 */
package me.om.app.fragment;

import java.util.List;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.ui.IndexActionListener;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class BadCommentSelectListener implements IndexActionListener{

	final BaseListFragment fragment;
	final AppListItemProto.AppListItem app;
	final HomePageListProto.HomePageList.HomePageListItem homeItem;
	final List comments;
	final int sourceType;

	BadCommentSelectListener(BaseListFragment fragment,
			AppListItemProto.AppListItem app,
			HomePageListProto.HomePageList.HomePageListItem homeItem, List comments, int sourceType) {
		this.fragment = fragment;
		this.app = app;
		this.homeItem = homeItem;
		this.comments = comments;
		this.sourceType = sourceType;
	}

	@Override
	public void onIndexSelected(int index) {
		BeldaViaUtils.openAppDetailsFromItem(this.fragment.getActivity(), app);
		HomeHelper.syncAndRefresh(this.fragment, homeItem.getId(), this.homeItem.getType());

		// The raw list entry is cast to String after the detail screen and sync have already run.
		// It is logged with a "-bad" suffix, for example "slow-bad", for source types 0, 2 and 3
		// only.
		String selectContent = (String)this.comments.get(index);

		//report analytics event
		if (sourceType==0) AnalyticsLogger.trackEvent(fragment.getActivity(), 
				"MainPage", 
				"12"+"-"+"ID:"+app.getId(),
				selectContent+"-bad", 1L);
		else if (sourceType==2) AnalyticsLogger.trackEvent(fragment.getActivity(), 
				"app_mainpage", 
				"12"+"-"+"ID:"+app.getId(),
				selectContent+"-bad", 1L);
		else if (sourceType==3) AnalyticsLogger.trackEvent(fragment.getActivity(), 
				"game_mainpage", 
				"12"+"-"+"ID:"+app.getId(),
				selectContent+"-bad", 1L);
	}

}
