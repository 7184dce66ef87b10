/*
 * Grid adapter that shows at most six recommended keywords, each prefixed with "#", after a search
 * with no results. The fragment assigns keywords directly after construction and before installing
 * the adapter. Each item view gets a touch listener that hides the keyboard and a click listener
 * that searches for the keyword at its position.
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

final class RecommendKeywordAdapter extends BaseAdapter {
	
	final SearchWallpaperFragment owner;
	/**
	 * While null, every accessor reports an empty adapter.
	 */
	List<String> keywords;
	
	RecommendKeywordAdapter(final SearchWallpaperFragment owner){
		this.owner = owner;
	}
	
	@Override
	public final Object getItem(final int position) {
		return keywords == null ? null : keywords.get(position);
	}
	

	@Override
	public final long getItemId(final int position) {
		return keywords == null ? 0 : position;
	}

	@Override
	public final int getCount() {
		// A list of 10 keywords shows only indices 0 to 5.
		return keywords == null ? 0 : (keywords.size() <= 6 ? 
				keywords.size() : 6);
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		KeywordViewHolder holder;
		if (convertView == null) {
			holder = new KeywordViewHolder();
			convertView = owner.getLayoutInflater(null).inflate(R.layout.search_wallpaper_keyword_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.search_recommand_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (KeywordViewHolder) convertView.getTag();
		}
		if (holder.textView != null){
			// getView is only called for positions below getCount, so keywords is non-null here.
			holder.textView.setText("#" + keywords.get(position));
		}
		// Listeners are attached on every bind because a recycled view may still carry an earlier
		// position.
		convertView.setOnTouchListener(new KeywordItemTouchListener(this));
		convertView.setOnClickListener(new RecommendKeywordClickListener(this, position));
		return convertView;
	}
	

	public final void hideKeyboard(View view){
		InputMethodManager manager = (InputMethodManager) this.owner.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (manager != null)
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
