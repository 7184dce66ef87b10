package me.om.ax.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.beldavia.api.request.WallpaperSearchRequest;

/**
 * Adapter over a plain list of suggestion strings. Filtering replaces this list with the narrowed
 * one, not a copy beside it.
 */
public final class WallpaperSuggestionAdapter extends BaseAdapter implements Filterable{
	List<String> suggestions = new ArrayList<String>();
    private Context context;
    
    private SuggestionFilter filter;

    public WallpaperSuggestionAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Fetches suggestions for the query without storing them. Pass the result to setSuggestions to
     * show it.
     */
    public final List<String> lookup(String query){
    	return WallpaperSearchRequest.fetchSuggestions(context, query);
    }
    

	/**
	 * A null list becomes an empty one, so getView, getCount and the filter can size and iterate
	 * it without null checks.
	 */
	public final void setSuggestions(List<String> suggestions) {
		this.suggestions = null;
		if(suggestions != null)
			this.suggestions = suggestions;
		else
			this.suggestions = new ArrayList<String>();

	}

    /**
	 * Returns a view for each object in our list
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View rowView;
		SuggestionRowHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);

		// reuse views
		if (convertView == null) {
			rowView = inflater.inflate(R.layout.search_dropdown_item, parent, false);
			// configure view holder
			holder = new SuggestionRowHolder();
			holder.icon = (ImageView) rowView.findViewById(R.id.icon1);
			holder.label = (TextView) rowView.findViewById(R.id.text1);
			holder.deleteIcon = (ImageView) rowView
					.findViewById(R.id.delete_key);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (SuggestionRowHolder) rowView.getTag();
		}
		// Every view is set on each bind, because a recycled row still shows the previous row's
		// icon and delete state.
		holder.icon.setVisibility(View.VISIBLE);
		holder.icon.setImageResource(R.drawable.search_fromnet);
		holder.deleteIcon.setVisibility(View.GONE);
		holder.label.setText(suggestions.get(position));
		
		return rowView;
	}
	
    public final String getSuggestion(int position)
    {
        if(suggestions == null)
            return null;
        else
            return suggestions.get(position);
    }


    @Override
    public final Object getItem(int position)
    {
        return getSuggestion(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // Ids are positions, so the same string gets a different id after the list is filtered.
        return (long)position;
    }

    @Override
    public final int getCount()
    {
        return suggestions != null ? suggestions.size() : 0;
    }

	@Override
	public final Filter getFilter() {
		// Created on first use, then the same filter is reused for the adapter's lifetime.
		if (filter == null)
			filter = new SuggestionFilter(this);
		return filter;
	}


}
