/*
 * Binds the recommendation list to the search home grid. getView builds one row per
 * SearchRecommendItem, using the icon layout for types that isIconType accepts and the text-only
 * layout otherwise. Each row gets a touch listener that hides the keyboard and a click listener
 * for its item. SearchHomeFragment assigns items before calling setAdapter, and getCount, getItem
 * and getView all read it without a null check.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.SearchRecommendProto;

final class RecommendAdapter extends BaseAdapter {
    List<SearchRecommendProto.SearchRecommend.SearchRecommendItem> items;
    final SearchHomeFragment fragment;

    RecommendAdapter(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecommendItemHolder holder;
        View rootView;
        SearchRecommendProto.SearchRecommend.SearchRecommendItem item = this.items.get(position);
        // When this condition holds, a fresh row is inflated and the layout resource id is stored
        // as the view id to mark which layout it came from.
        if (convertView == null || convertView.getId() != R.layout.search_recommand_item || convertView.getId() != R.layout.search_recommand_item_icon) {
            holder = new RecommendItemHolder();
            if (SearchHomeFragment.isIconType(item)) {
                rootView = this.fragment.getLayoutInflater(null).inflate(R.layout.search_recommand_item_icon, null);
                rootView.setId(R.layout.search_recommand_item_icon);
                holder.icon = (ImageView) rootView.findViewById(R.id.search_recommand_item_icon);
                holder.title = (TextView) rootView.findViewById(R.id.search_recommand_item_tv);
            } else {
                rootView = this.fragment.getLayoutInflater(null).inflate(R.layout.search_recommand_item, null);
                rootView.setId(R.layout.search_recommand_item);
                holder.title = (TextView) rootView.findViewById(R.id.search_recommand_item_tv);
            }
            // The holder is kept in the tag so the else-branch can read back the same TextView and
            // ImageView references.
            rootView.setTag(holder);
            convertView = rootView;
        } else {
            holder = (RecommendItemHolder) convertView.getTag();
        }
        // Text-only rows leave icon null, so the block below runs only for rows built with the
        // icon layout.
        if (holder.title != null) {
            holder.title.setText(item.getKey());
        }
        if (holder.icon != null) {
            // Link type 1 passes the item's icon and this ImageView to the fragment's imageLoader
            // with itemIconSize for both sides; types 15, 7 or 11, and 17 use fixed drawables
            // instead.
            if (item.getLinkType() == 1) {
                this.fragment.imageLoader.a(item.getIcon(), holder.icon, this.fragment.itemIconSize, this.fragment.itemIconSize);
            }
            if (item.getLinkType() == 15) {
                holder.icon.setImageResource(R.drawable.search_recommand_topic);
            }
            if (item.getLinkType() == 11 || item.getLinkType() == 7) {
                holder.icon.setImageResource(R.drawable.search_recommand_list);
            }
            if (item.getLinkType() == 17) {
                holder.icon.setImageResource(R.drawable.search_recommand_musthave);
            }
        }
        // New listeners are created on every bind so that the click listener captures the item at
        // this position.
        convertView.setOnTouchListener(new AdapterTouchListener(this));
        convertView.setOnClickListener(new RecommendItemClickListener(this, item));
        return convertView;
    }

    /**
     * Looks up the InputMethodManager again and stores it in the fragment's shared field before
     * hiding the keyboard for the view's window.
     */
    public final void hideKeyboard(View view) {
        this.fragment.inputMethodManager = (InputMethodManager) this.fragment.getActivity().getSystemService("input_method");
        if (this.fragment.inputMethodManager != null) {
            this.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions; for example, position 3 has id 3.
        return (long) position;
    }
}
