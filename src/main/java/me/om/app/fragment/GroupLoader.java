/*
 * Loads one page of grouped grid rows from the apps/extra_group request, sending the category id
 * and type as its two parameters: category 5 and type 2 give ["5", "2"]. A non-empty response sets
 * AppGridFragment's static pageCount and title and is mapped into AppListRow objects, one per
 * GroupExtra, each carrying the type, image title, group title and app. A null or empty response
 * returns null and leaves the static fields unchanged.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.GroupExtraRequest;
import me.beldavia.model.AppListRow;
import me.beldavia.protobuf.GroupExtraListProto;
import me.beldavia.protobuf.GroupExtraProto;

public final class GroupLoader extends CachedListLoader<AppListRow> {
	private int categoryId;
	private int type = 0;
	
	public GroupLoader(Context context, int loadTypeParam, int categoryIdParam) {
		super(context);
		type = loadTypeParam;
		this.categoryId = categoryIdParam;
	}
	
	@Override
	public List<AppListRow> loadItems() {
		
		Context context = getContext();
		GroupExtraRequest request = new GroupExtraRequest(context, "apps/extra_group");
		String[] params = new String[2];
		params[0] = String.valueOf(categoryId);
		params[1] = String.valueOf(type);
		GroupExtraListProto.GroupExtraList appList = (GroupExtraListProto.GroupExtraList)request.fetch(params);
		
		
		List<AppListRow> appListRowList = null;
		if(appList != null && appList.getGroupExtraCount() > 0)
		{
			AppGridFragment.pageCount = appList.getPagesCount();
			String titleName = appList.getTitle();
			AppGridFragment.title = titleName;

			List<GroupExtraProto.GroupExtra> itemList = appList.getGroupExtraList();
			appListRowList = new ArrayList<AppListRow>();
			for(GroupExtraProto.GroupExtra row : itemList)
			{
				AppListRow appListRow = new AppListRow();
				appListRow.type = row.getType();
				appListRow.imageTitle = row.getImageTitle();
				appListRow.groupTitle = row.getGroupTitle();
				appListRow.appItem = row.getApp();
				appListRowList.add(appListRow);
			}
		}
		return appListRowList;
	}
}
