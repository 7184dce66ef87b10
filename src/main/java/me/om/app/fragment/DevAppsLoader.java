/*
 * Loads the developer's other apps in the background and fills the developer section of
 * AppDetailsFragment. doInBackground fetches page 1 for appId, keeps the list in devApps and
 * returns true only when it holds at least two apps. On true, onResult shows the group and adds up
 * to exhibition_card_num cards; on false it hides the group. onCancelled cancels the request kept
 * in cache.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.api.request.DeveloperAppsRequest;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.task.HttpTask;
import me.beldavia.utility.BeldaViaUtils;

final class DevAppsLoader extends HttpTask{
	final AppDetailsFragment fragment;
	DeveloperAppsRequest cache;
	String appId;
	/**
	 * Written by doInBackground and read by onResult, which only uses it when the result was true,
	 * so it has been set by then.
	 */
	List<AppListItemProto.AppListItem> devApps = null;
	
	public DevAppsLoader(AppDetailsFragment fragment, String appId){
		this.fragment = fragment;
		this.appId = appId;
	}
	
	@Override
	public void onResult(Object result) {
		Boolean data = (Boolean) result;
		if (fragment.isAdded() && fragment.rootView != null) {
			if (data) {
				fragment.devAppsGroup.setVisibility(View.VISIBLE);
				View loadPage = fragment.rootView.findViewById(R.id.dev_load_page);
				// Without the loading placeholder the method stops here, leaving the group visible
				// but with no title or cards.
				if (loadPage == null) {
					return;
				} else {
					loadPage.setVisibility(View.GONE);
				}
				RelativeLayout groupTitle = (RelativeLayout)fragment.rootView.findViewById(R.id.group_title_bar);
				TextView groupTitleContent = (TextView)groupTitle.findViewById(R.id.group_title);
				TextView groupMore = (TextView)groupTitle.findViewById(R.id.group_more);
				PlayCardClusterViewContent devAppsContent = (PlayCardClusterViewContent)fragment.rootView.findViewById(R.id.group_content);
				
				
				groupTitleContent.setText(R.string.dev_apps_title);
				
				int cardNum = fragment.getResources().getInteger(R.integer.exhibition_card_num);
				
				// E.g. with 4 cards allowed, 6 apps show 4 cards plus the more link; 3 apps show
				// all 3, with no link and no click handler.
				if(devApps.size() <= cardNum){
					groupMore.setVisibility(View.GONE);
					groupTitle.setOnClickListener(null);
				}else{
					groupMore.setVisibility(View.VISIBLE);
					groupTitle.setOnClickListener(new DevAppsMoreListener(this));
				}
				
    			final int[] sizeGroup = BeldaViaUtils.getHomeCardSizes(fragment.getActivity());
    			
				for(int i = 0; i < cardNum && i < devApps.size(); i++){
					AppListItemProto.AppListItem item = devApps.get(i);
					fragment.addAppCard(devAppsContent, item, "click_developers_download", "click_developers_details", sizeGroup);
				}
			} else {
				fragment.devAppsGroup.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected Object doInBackground() {
		cache = DeveloperAppsRequest.forDeveloper(fragment.getActivity());

		AppListProto.AppList appList = (AppListProto.AppList) cache.fetch(new String[]{appId, "1"});
		Boolean result = false;
		if (appList != null && appList.getAppCount() > 0) {
			devApps = appList.getAppList();
			if (devApps != null && devApps.size() > 1) {
				result = true;

			}
		} 
		return result;
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		if (cache != null) {
			cache.cancel();
		}
	}
}
