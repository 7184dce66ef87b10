/*
 * While the fragment is attached, passes its item, position and size to handleListItemAction with
 * true. The download button click in NewsWebviewDownloadClickListener makes the same call with
 * false.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.DoneCallback;

final class NewsItemShowCallback implements DoneCallback {
	final NewsWebFragment fragment;
	final NewsAppListItem item;
	final int position;
	final int size;

	NewsItemShowCallback(NewsWebFragment fragment, NewsAppListItem item, int position, int size) {
		this.fragment = fragment;
		this.item = item;
		this.position = position;
		this.size = size;		
	}

	@Override
	public final void onDone() {
		if (this.fragment.isAdded()) {
			NewsWebFragment.handleListItemAction(this.fragment, this.item, this.position, true, this.size);
		}		
	}
}
