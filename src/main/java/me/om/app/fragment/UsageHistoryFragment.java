/*
 * Fragment that lists the purchase history through UsageHistoryAdapter, with a footer view and a
 * fixed action bar title. The adapter is created in onActivityCreated and set to null in
 * onDestroyView, so onResume and onReload check for null before using it. historyCount is static
 * and is written by UsageHistoryLoader.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.sdk.model.Purchase;

public class UsageHistoryFragment extends BaseListFragment {
    private PagedArrayAdapter<Purchase> adapter;
    /**
     * Shared by all instances; it holds the count from the most recent fetch and starts at 0.
     */
    static int historyCount =0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.app_list, container, false);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView l = getListView();
        l.addFooterView(footerView);
        
        // A new adapter is built here each time, because onDestroyView drops the previous one.
        this.adapter = new UsageHistoryAdapter(this, getActivity(), new ListLoadStateListener(this));
        setListAdapter(this.adapter);
        l.setOnScrollListener(this.adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setupActionBar(this.getString(R.string.usage_hostory));
        this.setSlidingEnabled(false);
        if (adapter!=null) {
            // Rows are redrawn from the adapter's current data on every resume.
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter!=null) {
            this.adapter = null;
        }
    }

    protected static int getHistoryCount() {
        return historyCount;
    }

    @Override
	public String getErrorMessage() {
		return this.getString(R.string.usage_hostory_empty);
	}

	@Override
	protected final void onReload() {
        if (adapter!=null) {
            adapter.reloadCurrentPage();
        }
	}

	@Override
	protected void loadPage(int page) {
		// The reload button is hidden only when the first page starts loading.
		if (page == 0 && this.reloadButton != null) {
			reloadButton.setVisibility(View.GONE);
		}
	}
	
}
