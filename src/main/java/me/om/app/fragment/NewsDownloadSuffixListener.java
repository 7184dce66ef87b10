/*
 * Handles the answer to a download prompt. installed chooses between checkAndDownloadNewsItem and
 * downloadNewsItem, the answer is passed through, and the item's details open afterwards. A
 * download_app event is then logged under a category chosen by contentType.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BooleanCallback;

final class NewsDownloadSuffixListener implements BooleanCallback {
	final NewsWebFragment fragment;
	final boolean installed;
	final NewsAppListItem item;

	NewsDownloadSuffixListener(NewsWebFragment fragment, boolean installed, NewsAppListItem item) {
		this.fragment = fragment;
		this.installed = installed;
		this.item = item;
	}

	@Override
	public final void onResult(boolean confirm) {
		if (this.installed) {
			this.fragment.appManager.checkAndDownloadNewsItem(this.item, confirm);
			this.fragment.openDetails(this.fragment.getActivity(), this.item);
		} else {
			this.fragment.appManager.downloadNewsItem(this.item, confirm);
			this.fragment.openDetails(this.fragment.getActivity(), this.item);
		}
		
		switch (this.fragment.contentType) {
			case 1:				
				// The label names both the page and the item; for example, newsId 42 and item id
				// abc give NewsID:42/abc.
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsIcon", "download_app", "NewsID:" + this.fragment.newsId + "/" + this.item.getId(), 1L);
				break;
			case 2:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsBanner", "download_app", "NewsID:" + this.fragment.newsId + "/" + this.item.getId(), 1L);
				break;
			default:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsText", "download_app", "NewsID:" + this.fragment.newsId + "/" + this.item.getId(), 1L);
		}
	}
}
