/*
 * Opens the details of the tapped gallery icon's item, using the adapter's context rather than the
 * fragment's activity.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;

final class NewsGalleryClickListener implements View.OnClickListener {
	final NewsGalleryAdapter adapter;
	final NewsAppListItem item;

	NewsGalleryClickListener(NewsGalleryAdapter adapter, NewsAppListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View arg0) {
		this.adapter.fragment.openDetails(this.adapter.context, this.item);		
	}
}
