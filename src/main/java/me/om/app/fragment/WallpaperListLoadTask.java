package me.om.app.fragment;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.WallpaperHomeRequest;
import me.beldavia.api.request.WallpaperListRequest;
import me.beldavia.api.request.WallpaperSearchRequest;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;
import me.beldavia.utility.BackgroundTask;

final class WallpaperListLoadTask extends BackgroundTask {
	
	WallpaperListLoadTask(WallpaperDetailFragment fragment) {
		this.owner = fragment;
	}

	final WallpaperDetailFragment owner;
	
	@Override
	protected final Object doInBackground(final Object[] params) {
		List<WallpaperItemProto.WallpaperItem> wallpaperList = new ArrayList<WallpaperItemProto.WallpaperItem>();
		// Only the first Bundle is read; page, tab and categoryId read as 0 when absent, and
		// isHome selects the home feed.
		Bundle bundle = ((Bundle[]) params)[0];
		int page = bundle.getInt("page");
		int tab = bundle.getInt("tab");
		int categoryId = bundle.getInt("categoryId");
		// Search settings come from the fragment's own arguments, not from the passed Bundle, and
		// take precedence over isHome.
		boolean isSearch = owner.arguments.getBoolean("isSearch");
		String keyword = owner.arguments.getString("keyword");
		int searchType = owner.arguments.getInt("searchType");
		if (!owner.isManager) {
			if (isSearch) {
				WallpaperSearchRequest request = WallpaperSearchRequest.create(owner.getActivity());

				// Pages run from 1 to page inclusive, so page 3 costs three requests and rebuilds
				// the whole list; page 0 fetches nothing. A null page is skipped rather than
				// ending the loop.
				for (int i = 1; i <= page; ++i) {
					WallpaperListProto.WallpaperList pageList = (WallpaperListProto.WallpaperList) request.fetch(keyword, String.valueOf(searchType), String.valueOf(i));
					if (pageList != null) {
						wallpaperList.addAll(pageList.getWallpagerList());
					}
				}
			} else if(bundle.getBoolean("isHome")) {
                WallpaperHomeRequest homeRequest = WallpaperHomeRequest.create(owner.getActivity());
                for (int i = 1; i <= page; ++i) {
                    WallpaperListProto.WallpaperList pageList = (WallpaperListProto.WallpaperList) homeRequest.fetch(String.valueOf(i), String.valueOf(tab));
                    if (pageList != null) {
                        wallpaperList.addAll(pageList.getWallpagerList());
                    }
                }
            } else {
				WallpaperListRequest listRequest = WallpaperListRequest.create(owner.getActivity());
				for (int i = 1; i <= page; ++i) {
					WallpaperListProto.WallpaperList pageList = (WallpaperListProto.WallpaperList) listRequest.fetch(String.valueOf(i), String.valueOf(tab), String.valueOf(categoryId));
					if (pageList != null) {
						wallpaperList.addAll(pageList.getWallpagerList());
					}
				}
			}
		} else {
			// Saved files form a single page.
			ArrayList<FileItem> localFiles = WallpaperDetailFragment.listSavedWallpapers(owner);
			// The single-page mark is set even when no saved files are found.
			WallpaperDetailFragment.setSinglePage(owner);
			if (localFiles.size() > 0) {
				WallpaperListProto.WallpaperList savedList = new WallpaperListProto.WallpaperList();
				for (int i = 0; i < localFiles.size(); ++i) {
					// The detail URL and the thumbnail URL both point at the same local file.
					String imgUrl = "file://" + localFiles.get(i).filePath;
					WallpaperItemProto.WallpaperItem wallpaperItem = new WallpaperItemProto.WallpaperItem();
					wallpaperItem.setDetailImg(imgUrl);
					wallpaperItem.setImgUrl(imgUrl);
					String fileName = localFiles.get(i).fileName;
					// The stored name drops only the last extension, e.g. "sunset.jpg" becomes
					// "sunset".
					wallpaperItem.setFileName(fileName.substring(0, fileName.lastIndexOf(".")));
					savedList.addWallpager(wallpaperItem);
				}
				wallpaperList.addAll(savedList.getWallpagerList());
			}
		}
		return wallpaperList;
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		List<WallpaperItemProto.WallpaperItem> wallpaperList = (List<WallpaperItemProto.WallpaperItem>) o;
		// The list is dropped if the fragment is no longer added or has no handler; the handler
		// receives it as message.obj.
		if (owner.isAdded() && owner.handler != null) {
			Message message = new Message();
			message.arg1 = 100;
			message.obj = wallpaperList;
			owner.handler.sendMessage(message);
		}
	}
}
