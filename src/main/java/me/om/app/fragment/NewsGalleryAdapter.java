/*
 * Adapter for a gallery of news item icons backed by NewsWebFragment.newsItems. The list is read
 * on every call, so it must be set before the adapter is queried. Each cell holds only an icon,
 * loaded square at the fragment's iconSize, and tapping it opens that item's details.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import me.om.ax.R;
import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;

final class NewsGalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final NewsWebFragment fragment;
	Context context;

	public NewsGalleryAdapter(NewsWebFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return this.fragment.newsItems.size();
	}

	public final Object getItem(int position) {
		return this.fragment.newsItems.get(position);
	}

	public final long getItemId(int position) {
		// Positions serve as ids, so an id follows the position rather than the item when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;

		if (convertView == null) {
			holder = new NewsViewHolder(this.fragment);
			convertView = this.inflater.inflate(R.layout.news_gallery_icon_item, null);
			holder.iconView = ((ImageView) convertView.findViewById(R.id.icon));
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		NewsAppListItem item = this.fragment.newsItems.get(position);
		NewsWebFragment.loadIconImage(this.fragment, item.getIconURL(), holder.iconView,
				this.fragment.iconSize, this.fragment.iconSize);
		// A fresh listener on every bind keeps a recycled cell pointing at its current item.
		holder.iconView.setOnClickListener(new NewsGalleryClickListener(this, item));
		return convertView;
	}
}
