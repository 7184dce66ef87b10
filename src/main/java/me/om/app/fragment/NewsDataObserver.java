/*
 * Refreshes download state in NewsWebFragment when content changes. With exactly one news item it
 * recomputes that item's status and redraws the single download button; with two or more it has
 * the list adapter rebind its rows. With no items or a detached fragment it does nothing, and
 * callbacks arrive through a Handler on the constructing thread's Looper.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

import me.beldavia.utility.BeldaViaUtils;

final class NewsDataObserver extends ContentObserver {
	final NewsWebFragment fragment;

	public NewsDataObserver(NewsWebFragment fragment) {
		super(new Handler());
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		if (this.fragment.isAdded() && this.fragment.newsItems != null && this.fragment.newsItems.size() > 0) {
			if (this.fragment.newsItems.size() == 1) {
				this.fragment.itemStatus = BeldaViaUtils.getBooleanFlag(this.fragment.singleItem.getId());
				NewsWebFragment.refreshDownloadButton(this.fragment, this.fragment.singleDownload,
						this.fragment.singleItem, this.fragment.itemStatus);
			} else if (this.fragment.listAdapter != null) {
				this.fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
