package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Opens the detail page for the row's app and records the click, with the source label taken from
 * sourceType.
 */
final class HomeSingleItemDetailClickListener implements View.OnClickListener {
	final int sourceType;
	final BaseListFragment fragment;
	final AppListItemProto.AppListItem app;
	final int position;
	final HomePageListProto.HomePageList.HomePageListItem homeItem;

	HomeSingleItemDetailClickListener(int sourceType, BaseListFragment fragment,
			AppListItemProto.AppListItem app, int position, HomePageListProto.HomePageList.HomePageListItem homeItem) {

		this.sourceType = sourceType;
		this.fragment = fragment;
		this.app = app;
		this.position = position;
		this.homeItem = homeItem;
	}

	@Override
	public final void onClick(View v) {
		int sourceType2 = sourceType;
		BaseListFragment fragment2 = fragment;
		AppListItemProto.AppListItem app2 = app;
		int position2 = position;
		// The same label goes to the details screen and to the tracker: 0 mainpage, 1
		// mainpageCrack, 2 mainpageApp, 3 mainpageGame. Any other sourceType opens nothing.
		if (sourceType2==0){
			BeldaViaUtils.openAppDetailsWithExtras(fragment2.getActivity(), app2.getId(), fragment2.getArguments(),"mainpage"); 
			DownloadEventTracker.trackEvent(fragment2.getActivity(), "click",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpage",DownloadEventTracker.extractReAction(fragment2.getArguments()));
		}
		else if (sourceType2==1){
			BeldaViaUtils.openAppDetailsWithExtras(fragment2.getActivity(), app2.getId(), fragment2.getArguments(),"mainpageCrack");
			DownloadEventTracker.trackEvent(fragment2.getActivity(), "click",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageCrack",DownloadEventTracker.extractReAction(fragment2.getArguments()));
		}
		else if (sourceType2==2){
			BeldaViaUtils.openAppDetailsWithExtras(fragment2.getActivity(), app2.getId(), fragment2.getArguments(),"mainpageApp");
			DownloadEventTracker.trackEvent(fragment2.getActivity(), "click",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageApp",DownloadEventTracker.extractReAction(fragment2.getArguments()));
		}else if (sourceType2==3){
			BeldaViaUtils.openAppDetailsWithExtras(fragment2.getActivity(), app2.getId(), fragment2.getArguments(),"mainpageGame");
			DownloadEventTracker.trackEvent(fragment2.getActivity(), "click",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageGame",DownloadEventTracker.extractReAction(fragment2.getArguments()));
		}

		// This runs for every sourceType, even one that opened no page. The "-detail" event below
		// is logged only for 0, 2 and 3.
		HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

		//report analytics event
		if (sourceType2==0) AnalyticsLogger.trackEvent(fragment2.getActivity(),
				"MainPage",
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-detail", 1L);
		else if (sourceType2==2) AnalyticsLogger.trackEvent(fragment2.getActivity(),
				"app_mainpage",
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-detail", 1L);
		else if (sourceType2==3) AnalyticsLogger.trackEvent(fragment2.getActivity(),
				"game_mainpage",
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-detail", 1L);
	}
}
