/*
 * Shows recharge records in a paged list backed by RechargeHistoryAdapter. onActivityCreated adds
 * the footer and installs the adapter as both list adapter and scroll listener, and onResume sets
 * the title and refreshes the list. The adapter is dropped when the view is destroyed, so later
 * calls check it for null.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.sdk.model.Recharge;
import me.beldavia.sdk.model.RechargeList;

/**
 * Recharge history page.
 */
public class RechargeHistoryFragment extends BaseListFragment {

	/**
	 * Static and shared by all instances; getPageCount returns it.
	 */
	static int pageCount;
	
	private PagedArrayAdapter<Recharge> listAdapter;

	/**
	 * Returns null, not an empty list, when the input or its recharges are null. extraMcoins is not
	 * copied; for example, [A(extra 20), B] becomes [A', A, B].
	 */
	static List<Recharge> buildRechargeList(RechargeList rechargeList) {
		List<Recharge> list;
		if (rechargeList != null && rechargeList.getRecharges() != null) {
			list = new ArrayList<Recharge>();
			// The output keeps the input order; 3 entries with 1 gifted entry give 4 rows.
			for (Recharge recharge : rechargeList.getRecharges()) {
				// entries with a positive gift (extra mcoins) are preceded by a copy of themselves
				if (recharge.getExtraMcoins() > 0) {
					Recharge copy = new Recharge();
					copy.setOrderId(recharge.getOrderId());
					copy.setAmount(recharge.getAmount());
					copy.setCurrency(recharge.getCurrency());
					copy.setMcoins(recharge.getMcoins());
					copy.setPayTime(recharge.getPayTime());
					copy.setPayType(recharge.getPayType());
					copy.setTitle(recharge.getTitle());
					copy.setMoreMcoins(recharge.getMoreMcoins());
					list.add(copy);
				}
				list.add(recharge);
			}
		} else {
			list = null;
		}
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.app_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		ListView listView = getListView();
		// The footer is added before setListAdapter, which older platform versions require.
		listView.addFooterView(footerView);
		
		// A plain ListLoadStateListener, with no title handling.
		listAdapter = new RechargeHistoryAdapter(this, getActivity(), new ListLoadStateListener(this));

		setListAdapter(listAdapter);
		listView.setOnScrollListener(listAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		setupActionBar(getString(R.string.recharge_hostory));
		
		setSlidingEnabled(false);
		
		if(listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
			super.onDestroyView();
			if (listAdapter != null) {
				// Dropped with the view; onResume and onReload check for null until
				// onActivityCreated creates a new one.
				listAdapter = null;
			}
	}	
	
	protected static int getPageCount() {
		return pageCount;
	}
	
	@Override
	public final String getErrorMessage() {
		return getString(R.string.recharge_history_empty);
	}
	
    @Override
	protected void onReload() {
    	if(listAdapter != null) 
    	{
    		listAdapter.reloadCurrentPage();
    	}
	}
    
    @Override
    protected void loadPage(int pageNumber) {
    	// Only page 0 hides the reload button; other pages do nothing here.
    	if(pageNumber == 0)	{
    		if(reloadButton != null) {
    			reloadButton.setVisibility(View.GONE);
    		}
    	}
    }
}
