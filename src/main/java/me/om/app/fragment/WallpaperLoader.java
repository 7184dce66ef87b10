/*
 * Loads one page of results for a query and source and reports the outcome both as its return
 * value and through static fields on SearchWallpaperFragment. For a non-empty page it records the
 * page count and the server's has-result flag, then sends the result count as the what of an empty
 * message to the handler. A null or empty response sets totalPages to 0, returns null and sends no
 * message.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.WallpaperSearchRequest;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;

public final class WallpaperLoader extends CachedListLoader<WallpaperItemProto.WallpaperItem>{

	private int page=0;
	private String query;
	private Handler handler;
	private int source = 0;

	public WallpaperLoader(Context context,int page, String query, Handler handler, int source){
		super(context);
		this.page = page;
		this.query = query;
		this.handler = handler;
		this.source = source;
	}
	
	@Override
	public final List<WallpaperItemProto.WallpaperItem> loadItems(){
		WallpaperSearchRequest request = WallpaperSearchRequest.create(getContext());
		// Cleared before fetching so a failed or empty load never leaves an earlier true value.
		SearchWallpaperFragment.hasResults = false;
		SearchWallpaperFragment.totalResults = request.getTotalCount();
		
		WallpaperListProto.WallpaperList list = (WallpaperListProto.WallpaperList) request.fetch(query, String.valueOf(source), String.valueOf(page));
		List<WallpaperItemProto.WallpaperItem> items = null;
		if (list == null){
			SearchWallpaperFragment.totalPages = 0;
		}
		else {
			if (list.getWallpagerList() != null && list.getWallpagerList().size() > 0){
				if (list.getIsHasResult()){
					SearchWallpaperFragment.hasResults = true;
				}
				else {
					SearchWallpaperFragment.hasResults = false;
				}
				SearchWallpaperFragment.totalPages = list.getPagesCount();
				handler.sendEmptyMessage(list.getResultsCount());
				items = list.getWallpagerList();
			}
			else {
				SearchWallpaperFragment.totalPages = 0;
			}
		}
		return items;
	}
}
