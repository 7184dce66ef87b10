/*
 * Handles selection of a tag by index: it opens SearchWallpaperActivity with the tag name as the
 * query, marked as a tag search from source 4. It then records the click three ways. These are an
 * AnalyticsLogger event, a search stat sent on a new thread by TagSearchRunnable, and a
 * wallpaper_tags event carrying the wallpaper id, tag id and tag name.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.sdk.core.AnalyticsTracker;
import me.om.app.activity.SearchWallpaperActivity;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.ui.IndexActionListener;
import me.beldavia.utility.AnalyticsLogger;

final class TagClickListener implements IndexActionListener {

	final WallpaperDetailPageFragment fragment;
	
	final List<TagItemProto.TagItem> tagItems;

	TagClickListener(final WallpaperDetailPageFragment fragment, final List<TagItemProto.TagItem> tagItems) {
		this.fragment = fragment;
		this.tagItems = tagItems;

	}

	@Override
	public final void onIndexSelected(int i) {
		// Any exception, including an index outside tagItems, is swallowed and ends the handler
		// there; steps after the failing one, such as the later analytics calls, do not run.
		try {
			String tagName = tagItems.get(i).getTagName();
            String tagId = tagItems.get(i).getTagId();
			Intent intent = new Intent(fragment.getActivity(), SearchWallpaperActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("query", tagName);
			bundle.putInt("WALLPAPER_SEARCH_SOURCE", 4);
			bundle.putBoolean("SEARCH_WALLPAPER_FROM_TAG", true);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			AnalyticsLogger.trackEvent(fragment.getActivity(), "myapp_wallpapers", "detail", "TAG", 1L);
			// The stat request runs on its own thread, so the selection handler does not wait for
			// it.
			new Thread(new TagSearchRunnable(this,tagName)).start();
            Map<String,String> eventMap = new HashMap<String,String>();
            // The event map needs the fragment's wallpaper to be set; if it is null the exception
            // is swallowed and the event is not logged.
            eventMap.put("id", fragment.wallpaper.getId());
            eventMap.put("tagId",tagId);
            eventMap.put("tagName", tagName);
            AnalyticsTracker.getInstance(fragment.getActivity()).getEventLogger().logEvent("wallpaper_tags", eventMap);

		} catch (Exception e) {

		}

	}
}
