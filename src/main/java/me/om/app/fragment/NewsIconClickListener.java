package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

/**
 * Forwards an icon-row click to NewsItemViews.onNewsClick with values captured at bind time.
 * titleView is the row's browse-count view, which that method refreshes.
 */
final class NewsIconClickListener implements View.OnClickListener {
	final String title;
	final int linkType;
	final String link;
	final BaseListFragment fragment;
	final HomePageListItem item;
	final TextView titleView;
	final int position;
	final int section;

	NewsIconClickListener(String title, int linkType, String link, BaseListFragment fragment, HomePageListItem item, TextView titleView, int position, int section) {
		this.title = title;
		this.linkType = linkType;
		this.link = link;
		this.fragment = fragment;
		this.item = item;
		this.titleView = titleView;
		this.position = position;
		this.section = section;
	}
	
	@Override
	public final void onClick(View view) {
		NewsItemViews.onNewsClick(title, linkType, link, fragment, item, titleView, position, section);
	}
}
