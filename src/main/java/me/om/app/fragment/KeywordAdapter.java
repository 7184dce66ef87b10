/*
 * Feeds keyword strings to a grid in one of two modes chosen by plainText: plain text capped at 6
 * cells, or '#'-prefixed tags capped at 8. The owning fragment sets items and plainText before
 * attaching the adapter. Each new cell inflates its layout once and caches its TextView in a
 * holder tag. Every bind gives the cell a touch listener that hides the keyboard and a click
 * listener bound to its index.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;

/**
 * Keyword adapter for wallpaper suggestions
 */
final class KeywordAdapter extends BaseAdapter {

	List<String> items;
	boolean plainText = false;
	final WallpaperSearchFragment owner;

	KeywordAdapter(WallpaperSearchFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {

		// Example: 10 recent keywords in plain mode give 6 cells, and 3 tags in tag mode give 3
		// cells.
		int count = 0;
		if (items == null) {
			count = 0;
		} else {
			if (plainText) {
				if (items.size() > 6) {
					count = 6;
				} else {
					count = items.size();
				}
			} else {
				if (items.size() > 8) {
					count = 8;
				} else {
					count = items.size();

				}
			}

		}

		return count;
	}

	@Override
	public Object getItem(int index) {
		return items == null ? null : items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return items == null ? 0 : index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		TextViewHolder holder = null;
		if (view == null) {
			holder = new TextViewHolder();
			view = owner.getLayoutInflater(null).inflate(
					R.layout.search_wallpaper_keyword_item, null);
			holder.textView = (TextView) view
					.findViewById(R.id.search_recommand_item_tv);
			view.setTag(holder);
		} else {
			holder = (TextViewHolder) view.getTag();
		}

		if (holder.textView != null) {
			if (plainText) {
				holder.textView.setText(items.get(index));
			} else {
				holder.textView.setText("#" + items.get(index));
			}
		}
		// Listeners are recreated on every bind because a recycled view must report its new index.
		view.setOnTouchListener(new KeywordTouchListener(this));
		view.setOnClickListener(new SearchKeywordClickListener(this, index));
		return view;
	}

	public final void hideKeyboard(View view) {
		owner.inputMethodManager = (InputMethodManager) owner.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (owner.inputMethodManager != null) {
			owner.inputMethodManager.hideSoftInputFromWindow(
					view.getWindowToken(), 0);
		}
	}

}
