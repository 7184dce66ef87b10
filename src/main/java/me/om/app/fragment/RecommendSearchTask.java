/*
 * Sends a statistics report for one clicked recommended keyword on its own thread, reaching the
 * activity through the click listener, its adapter and the fragment.
 */
package me.om.app.fragment;

import me.beldavia.api.request.WallpaperSearchRequest;

final class RecommendSearchTask implements Runnable{
	final RecommendKeywordClickListener owner;
	final String keyword;
	
	RecommendSearchTask(final RecommendKeywordClickListener owner,final String keyword) {
		this.owner = owner;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		WallpaperSearchRequest.reportStat(owner.adapter.owner.getActivity(), 2, 1, new String[]{keyword});
	}
}
