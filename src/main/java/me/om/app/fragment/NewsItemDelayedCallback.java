package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.DoneCallback;

final class NewsItemDelayedCallback implements DoneCallback {
	final NewsWebFragment fragment;
	final NewsAppListItem item;
	final int position;

	NewsItemDelayedCallback(NewsWebFragment fragment, NewsAppListItem item, int position) {
		this.fragment = fragment;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onDone() {
		// Skipped once the fragment is detached, so confirmItemAction only sees an attached fragment.
		if (this.fragment.isAdded()) {
			NewsWebFragment.confirmItemAction(this.fragment, this.item, this.position);
		}
	}
}
