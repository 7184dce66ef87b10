/*
 * Opens the details for the item of a tapped webview list row, using the adapter's context. The
 * row's download button has its own listener.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;

final class NewsWebviewItemClickListener implements View.OnClickListener {
	final NewsWebviewListAdapter adapter;
	final NewsAppListItem item;

	NewsWebviewItemClickListener(NewsWebviewListAdapter adapter, NewsAppListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View arg0) {
		this.adapter.fragment.openDetails(this.adapter.context, this.item);
	}
}
