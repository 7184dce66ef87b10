/*
 * Hosts the topic home list. It inflates the layout with an ad banner and logs a "Topic/home"
 * view. In onActivityCreated it attaches a TopicHomeAdapter as both the list adapter and the
 * scroll listener. Loading and reloading go through that adapter, while totalCount and pageCount
 * are static values that TopicHomeLoader writes after each fetch.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.utility.AnalyticsLogger;

public class TopicHomeFragment extends BaseListFragment{
	private LinearLayout adContainer;
	static int totalCount;
	/**
	 * Starts at 1, so the adapter reports one page before the first response arrives.
	 */
	static int pageCount = 1;
	
	protected TopicHomeAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.topic_home_list, container, false);
		adContainer = (LinearLayout) view.findViewById(R.id.adView);
		AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adLayout);
		AnalyticsLogger.trackView(getActivity(), "Topic/home");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView listView = getListView();
		listView.setDivider(null);
		listView.addFooterView(footerView);
		int orientation = getResources().getConfiguration().orientation;

		// A second call reuses the existing adapter and only updates its orientation.
		if (adapter == null) {
			adapter = new TopicHomeAdapter(this, getActivity(),
					new ListLoadStateListener(this), orientation);
		} else {
			adapter.orientation = orientation;
		}
		listView.setOnScrollListener(adapter);
		setListAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setupActionBar(this.getString(R.string.topic_list_title));
		this.setSlidingEnabled(false);
	}

	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	protected final void loadPage(int page) {
	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(totalCount);
	}

	/**
	 * Null until onActivityCreated has run.
	 */
	public final TopicHomeAdapter getAdapter() {
		return this.adapter != null ? this.adapter : null;
	}

}
