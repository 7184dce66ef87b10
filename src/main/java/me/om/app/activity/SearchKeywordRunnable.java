/*
 * Reports a submitted search keyword as a stat through the listener's activity.
 * SearchEditorListener starts it on a new thread, which keeps the request off the UI thread.
 */
package me.om.app.activity;

import me.beldavia.api.request.WallpaperSearchRequest;

final class SearchKeywordRunnable implements Runnable {
	final SearchEditorListener listener;
	final CharSequence keyword;
	
	SearchKeywordRunnable(SearchEditorListener m, CharSequence seq) {
		listener = m;
		keyword = seq;
	}
	
	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(listener.activity, 0, 1, new String[] {keyword.toString()});
	}
}
