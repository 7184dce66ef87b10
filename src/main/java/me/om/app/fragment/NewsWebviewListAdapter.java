/*
 * List adapter over NewsWebFragment.newsItems for the rows shown with the news page, each with a
 * name, an icon and a download button. Tapping a row's container opens the item's details. The
 * download button is drawn and handled according to the flag BeldaViaUtils.getBooleanFlag returns
 * for the item id. NewsDataObserver repeats that lookup when content changes and then calls
 * notifyDataSetChanged.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.BeldaViaUtils;

final class NewsWebviewListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final NewsWebFragment fragment;
	Context context;

	public NewsWebviewListAdapter(NewsWebFragment fragment, Context context) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public final int getCount() {
		return this.fragment.newsItems.size();
	}

	public final Object getItem(int position) {
		return this.fragment.newsItems.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		
		// Each row is inflated once, and its children are cached in a NewsViewHolder tag.
		if (convertView == null) {		
			holder = new NewsViewHolder(this.fragment);
			convertView = this.inflater.inflate(R.layout.news_webview_list_item, null);
			holder.containerLayout = ((RelativeLayout)convertView.findViewById(R.id.news_item_layout));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.news_item_icon));
			holder.downloadButton = ((ImageView) convertView.findViewById(R.id.news_item_donwload));
			holder.nameView = ((TextView) convertView.findViewById(R.id.news_item_name));
			convertView.setTag(holder);
		} else { 
			holder = (NewsViewHolder) convertView.getTag();
		}
		
		NewsAppListItem item = this.fragment.newsItems.get(position);
		// An empty name is written explicitly so that a recycled row does not keep the previous
		// item's name.
		if (!TextUtils.isEmpty(item.getName())) {
			holder.nameView.setText(item.getName());
		} else {
			holder.nameView.setText("");
		}
		NewsWebFragment.loadIconImage(this.fragment, item.getIconURL(), holder.iconView,
				this.fragment.iconSize, this.fragment.iconSize);
		holder.containerLayout.setOnClickListener(new NewsWebviewItemClickListener(this, item));
		
		// The flag is computed on every bind, so a row shows the current status each time the list
		// redraws. It is also passed to the click listener as its size argument.
		int itemType = BeldaViaUtils.getBooleanFlag(item.getId());
		NewsWebFragment.refreshDownloadButton(this.fragment, holder.downloadButton, item, itemType);
		holder.downloadButton.setOnClickListener(new NewsWebviewDownloadClickListener(
				this, item, position, itemType));
		return convertView;
	}
}
