/*
 * Binds recharge records to rows for the recharge history fragment and drives its paging through
 * the fragment's loader manager. Each loader is a RechargeHistoryLoader whose type is the loader
 * id, which is the page number given to loadPage or showPage. The total page count comes from the
 * fragment's static counter, which that loader updates.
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
import me.beldavia.sdk.model.Recharge;
import me.beldavia.utility.BeldaViaUtils;

public final class RechargeHistoryAdapter extends PagedArrayAdapter<Recharge> {
    final RechargeHistoryFragment owner;

    public RechargeHistoryAdapter(RechargeHistoryFragment owner, Activity activity,
            ListLoadStateListener listener) {
        super(activity, listener);

        this.owner = owner;
    }

    @Override
    public int getTotalPages() {
        return RechargeHistoryFragment.getPageCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given. Its four text views are stored in
        // a ViewHolder tag so recycled rows reuse them.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = owner.getLayoutInflater(null).inflate(R.layout.recharge_history_item,
                    parent, false);

            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.summary = (TextView) convertView.findViewById(R.id.summary);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Recharge history = getItem(position);

        // A record with extra coins uses the gift title with the extra amount; others use the
        // plain title with the coin count.
        if (history.getExtraMcoins() > 0) {
            holder.title.setText(owner.getString(R.string.recharge_hostory_title_gift, history
                    .getExtraMcoins()));
        } else {
            holder.title.setText(owner
                    .getString(R.string.recharge_hostory_title, history.getMcoins()));
        }

        holder.summary.setText(owner.getString(R.string.recharge_hostory_summary, history
                .getAmount(), history.getCurrency(),
                history.getTitle()));

        // The pay time is split into date and time texts, shown in separate views.
        String[] dateParts = BeldaViaUtils.formatDateParts(owner.getActivity(),
                history.getPayTime());
        holder.date.setText(dateParts[0]);
        holder.time.setText(dateParts[1]);
        
        return convertView;
    }

    @Override
    public Loader<List<Recharge>> onCreateLoader(int id, Bundle args) {
        return new RechargeHistoryLoader(owner.getActivity(), id);
    }

    @Override
    public void loadPage(int pageNumber) {
        // No page loads while the empty layout is visible, though showPage still restarts the
        // loader.
        if (owner.emptyLayout.getVisibility() != View.VISIBLE) {
            owner.getLoaderManager().initLoader(pageNumber, null, this);
        }
    }

    @Override
    public void showPage(int pageNumber) {
        owner.getLoaderManager().restartLoader(pageNumber, null, this);
    }
}
