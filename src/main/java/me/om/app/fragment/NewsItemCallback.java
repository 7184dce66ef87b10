package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.ActionCallback;

/**
 * Cancel callback that hands the item and its position to NewsWebFragment.requestInstallFromList. Unlike the
 * done callbacks, it runs even when the fragment is detached.
 */
final class NewsItemCallback implements ActionCallback {
	final NewsWebFragment fragment;
	final NewsAppListItem item;
	final int position;

	NewsItemCallback(NewsWebFragment fragment, NewsAppListItem item, int position) {
		this.fragment = fragment;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onCancel() {
		NewsWebFragment.requestInstallFromList(this.fragment, this.item, this.position);		
	}
}
