/*
 * Paged list adapter for the purchase history. Each page comes from a UsageHistoryLoader whose
 * loader id is the page number, and each Purchase is shown as a row with a title, an amount
 * summary, a date and a time.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.sdk.model.Purchase;
import me.beldavia.utility.BeldaViaUtils;

public final class UsageHistoryAdapter extends PagedArrayAdapter<Purchase> {

    final UsageHistoryFragment fragment;


    public UsageHistoryAdapter(UsageHistoryFragment fragment, Activity activity, ListLoadStateListener listener) {
        super(activity, listener);
        this.fragment = fragment;
    }
    

    @Override
    public int getTotalPages() {
        return UsageHistoryFragment.getHistoryCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        UsageHistoryHolder holder;
        // A row is inflated only when no view is recycled; the holder kept in the tag avoids
        // repeated findViewById calls.
        if (v == null) {
        	v = fragment.getLayoutInflater(null).inflate(R.layout.recharge_history_item, parent, false);
    		holder = new UsageHistoryHolder();
    		holder.titleView = (TextView) v.findViewById(R.id.title);
    		holder.summaryView = (TextView) v.findViewById(R.id.summary);
    		holder.dateView = (TextView) v.findViewById(R.id.date);
    		holder.timeView = (TextView) v.findViewById(R.id.time);
            v.setTag(holder);
        } else {
            holder = (UsageHistoryHolder) v.getTag();
        }

        Purchase item = getItem(position);
        holder.titleView.setText(fragment.getString(R.string.usage_hostory_title,item.getItemName())) ;
        holder.summaryView.setText(fragment.getString(R.string.usage_hostory_summary, item.getMoney()));
        // The first date part fills the date view and the second fills the time view.
        String[] parts = BeldaViaUtils.formatDateParts(fragment.getActivity(), item.getPayTime());
        holder.dateView.setText(parts[0]);
        holder.timeView.setText(parts[1]);
        
        return v;
    }

    @Override
    public Loader<List<Purchase>> onCreateLoader(int page, Bundle arg1) {
        return new UsageHistoryLoader(fragment.getActivity(), page);
    }

    @Override
    public void loadPage(int page) {
        // Loading is skipped while the reload group is visible. initLoader reuses an existing
        // loader for the page, whereas showPage below uses restartLoader to force a new fetch.
        if (fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            fragment.getLoaderManager().initLoader(page, null, this);
        }
    }
    
    @Override
    public void showPage(int page) {
        fragment.getLoaderManager().restartLoader(page, null, this);
    }
}
