/*
 * Forwards a click on a news item to NewsItemViews.onNewsClick, passing the name, position, type,
 * fragment, home item, text view, and column and row indexes captured at construction. The view
 * handed to onClick is ignored; the stored TextView goes on instead.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class NewsItemClickListener implements View.OnClickListener {

	final String name;
	final int position;
	final String type;
	final BaseListFragment fragment;
	final HomePageListProto.HomePageList.HomePageListItem homeItem;
	final TextView view;
	final int columnIndex, rowIndex;

	NewsItemClickListener(String name, int position, String type,
			BaseListFragment fragment,
			HomePageListProto.HomePageList.HomePageListItem homeItem,
			TextView view, int columnIndex, int rowIndex) {
		this.name = name;
		this.position = position;
		this.type = type;
		this.fragment = fragment;
		this.homeItem = homeItem;
		this.view = view;
		this.columnIndex = columnIndex;
		this.rowIndex = rowIndex;
	}

	@Override
	public final void onClick(View v) {
		NewsItemViews.onNewsClick(name, position, type, fragment, homeItem, view, columnIndex, rowIndex);
	}
}
