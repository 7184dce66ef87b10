/*
 * Handles a tap on the action button of a single-app home row. It picks an action from the app's
 * status code in AppsStatusProvider.statusMap: launch, update, install, cancel, or a download that
 * first checks requirements. Each path logs its own analytics. After any branch it redraws the
 * fragment's adapter, calls HomeHelper.syncAndRefresh for the captured home item and logs a
 * download event. HomeItemFactory builds one instance per bound row, capturing the row's position,
 * its first app, flag and source type.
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
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

final class AppButtonClickListener implements View.OnClickListener {

	final int position;
	final BaseListFragment fragment;
	final AppListItemProto.AppListItem app;
	/**
	 * Comes from BeldaViaUtils.getBooleanFlag for the app id; only the value 1 lets the cancel
	 * branch below act.
	 */
	final int rowIndex;
	/**
	 * Selects analytics labels: 0, 1, 2 and 3 give distinct download-tracker labels, while the
	 * closing MainPage-style event covers only 0, 2 and 3.
	 */
	final int sourceType;
	final HomePageListProto.HomePageList.HomePageListItem homeItem;

	AppButtonClickListener(int position, BaseListFragment fragment,
			AppListItemProto.AppListItem app, int rowIndex, int sourceType, HomePageListProto.HomePageList.HomePageListItem homeItem) {
		this.position = position;
		this.fragment = fragment;
		this.app = app;
		this.rowIndex = rowIndex;
		this.sourceType = sourceType;
		this.homeItem = homeItem;
	}

	@Override
	public final void onClick(View v) {
		int position2 = position;
		BaseListFragment fragment2 = fragment;
		AppListItemProto.AppListItem app2 = app;
		int rowIndex2 = rowIndex;
		int sourceType2 = sourceType;
		final AppActions appAction = AppActions.create(fragment2.getActivity());
		// A missing map entry becomes -1, which matches no case, so an app with no recorded status
		// falls to the default download path.
		final Integer status = AppsStatusProvider.statusMap.get(app2.getId());
		final FragmentActivity context = fragment2.getActivity();
		switch (status != null ? status : -1) {

		case 600:
			// Launches by package name, and uses the app id instead when the package name is
			// empty.
			appAction.launchApp(TextUtils.isEmpty(app2.getPkgName()) ? app2.getId()
					: app2.getPkgName());
			//report analytics event
			AnalyticsLogger.trackEvent(fragment2.getActivity(), 
					"MainPage", 
					String.valueOf(position2),
					app2.getId()+"-launch", 0L);
			break;

		case 500:

			// Status 500 hands the click to HomeItemFactory.handleAppClick with true and sends an
			// "upgrade" tracker event whose label depends on sourceType; other source types send
			// none. The MainPage update event is skipped when position is -1.
			HomeItemFactory.handleAppClick(fragment2,app2,true,rowIndex2,sourceType2);
			if (sourceType2==0) DownloadEventTracker.trackEvent(fragment2.getActivity(),"upgrade",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpage", DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==1) DownloadEventTracker.trackEvent(fragment2.getActivity(),"upgrade",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageCrack",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==2) DownloadEventTracker.trackEvent(fragment2.getActivity(),"upgrade",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageApp",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==3) DownloadEventTracker.trackEvent(fragment2.getActivity(),"upgrade",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageGame",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			//report analytics event
			if (position2!=-1)AnalyticsLogger.trackEvent(fragment2.getActivity(), 
					"MainPage", 
					String.valueOf(position2),
					app2.getId()+"-update", 0L);
			break;

		case 200:
			appAction.installDownloadedApp(app2.getId());
			//report analytics event
			AnalyticsLogger.trackEvent(fragment2.getActivity(), 
					"MainPage", 
					String.valueOf(position2),
					app2.getId()+"-install", 0L);
			break;
		case 100:
		case 130:
		case 140:
		case 180:
		case 190:
		case 210:
		case 220:
		case 300:
		case 800:
			// For this group of codes the click cancels the app's downloads only when rowIndex is
			// 1; with any other value the branch does nothing, but the refresh and logging below
			// still run.
			if (rowIndex2 == 1) {
				AppDownloader.cancelDownloadsByPackage(context, app2.getId());
			}

			break;

		default:

			// Requirements are checked before the download starts. HomeSingleItemDownloadCallback handles the
			// cancel case.
			BeldaViaUtils.checkRequirements(fragment2.getActivity(),
					new HomeSingleItemDownloadCallback(fragment2, app2, rowIndex2, sourceType2, position2), 
					app2.getMinSdkVersion(),
					app2.getBrand(), app2.getNeedGS(), app2.getName());
			// This event is sent once checkRequirements returns, so it is recorded whatever the
			// callback later does, including the cancel case.
			if (sourceType2==0) DownloadEventTracker.trackEvent(fragment2.getActivity(),"download",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpage", DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==1) DownloadEventTracker.trackEvent(fragment2.getActivity(),"download",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageCrack",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==2) DownloadEventTracker.trackEvent(fragment2.getActivity(),"download",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageApp",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			else if (sourceType2==3) DownloadEventTracker.trackEvent(fragment2.getActivity(),"download",
					"mainpageSingle",String.valueOf(position2),app2.getId(),
					"mainpageGame",DownloadEventTracker.extractReAction(fragment2.getArguments()));
			break;
		}
		// Only these two fragment types get their adapter notified here, and a null adapter is
		// skipped; other BaseListFragment subclasses get no redraw before the sync.
		if (fragment2 instanceof HomeListFragment) {
			HomeListAdapter adapter2 = ((HomeListFragment) fragment2).getAdapter();
			if (adapter2 != null) {
				adapter2.notifyDataSetChanged();
			}
		} else if (fragment2 instanceof HomePageFragment) {
			HomePageAdapter adapter2 = ((HomePageFragment) fragment2).getAdapter();
			if (adapter2 != null) {
				adapter2.notifyDataSetChanged();
			}
		}

		// Runs for every status branch, launch and cancel included. A "-download" event with value
		// 1 then follows, under MainPage, app_mainpage or game_mainpage for source types 0, 2 and
		// 3, with nothing logged for other types. For app id "abc" the label is "12-ID:abc" and
		// the action "abc-download".
		HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());

		//report analytics event
		if (sourceType==0) AnalyticsLogger.trackEvent(fragment2.getActivity(), 
				"MainPage", 
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-download", 1L);
		else if (sourceType==2) AnalyticsLogger.trackEvent(fragment2.getActivity(), 
				"app_mainpage", 
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-download", 1L);
		else if (sourceType==3) AnalyticsLogger.trackEvent(fragment2.getActivity(), 
				"game_mainpage", 
				"12"+"-"+"ID:"+app2.getId(),
				app2.getId()+"-download", 1L);
	}
}
