/*
 * Sends the same keyword stat report as SearchKeywordRunnable, but holds the search activity
 * directly. The keyword is turned into a string only when run.
 */
package me.om.app.activity;

import me.beldavia.api.request.WallpaperSearchRequest;

final class SearchWallpaperRunnable implements Runnable {
	final SearchWallpaperActivity activity;
	final CharSequence keyword;
	
	SearchWallpaperRunnable(SearchWallpaperActivity act,
			CharSequence word) {
		activity = act;
		keyword = word;
	}

	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(activity, 0, 1, new String[]{ keyword.toString()});
	}

}
