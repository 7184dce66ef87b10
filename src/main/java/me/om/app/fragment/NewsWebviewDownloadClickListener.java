package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.AppDownloader;

final class NewsWebviewDownloadClickListener implements View.OnClickListener {
	final NewsWebviewListAdapter adapter;
	final NewsAppListItem item;
	final int position;
	final int size;

	NewsWebviewDownloadClickListener(NewsWebviewListAdapter adapter, NewsAppListItem item, int position, int size) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
		this.size = size;
	}

	public final void onClick(View arg0) {
		// A value of 1 sends the user to the market page for the item id. Any other value goes
		// through handleListItemAction with false.
		if (this.item.getIsGooglePlay() == 1) {
			AppDownloader.openMarketDetails(this.adapter.fragment.getActivity(), this.item.getId());
		} else {
			NewsWebFragment.handleListItemAction(this.adapter.fragment, this.item, this.position, false, this.size);		
		}
	}
}
