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

/**
 * Shows category groups as list rows, with an ad view in the layout's adView container. Rows are
 * built and loaded by CrackCategoryAdapter.
 */
public class CrackCategoryGroupsFragment extends BaseListFragment {

    /**
     * CrackCategoryLoader writes this from the fetch result count, and getErrorMessage passes it
     * to errorMessageFor.
     */
    static int sTitleId;
    /**
     * Total page count reported by the adapter; CrackCategoryLoader sets it to 1 on a non-empty
     * response.
     */
    static int sPageSize = 1;
    protected CrackCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    private LinearLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.topic_home_list, container, false);
        adContainer = (LinearLayout) view.findViewById(R.id.adView);
        // A new ad view is added each time the view is created.
        AdViewLayout ad320_75 = new AdViewLayout(getActivity(), "YOUR_AD_VIEW_KEY");
        adContainer.addView(ad320_75);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int orientation_ = getResources().getConfiguration().orientation;

        ListView lv_copy = getListView();
        lv_copy.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.ad_home_item_padding));
        lv_copy.setDivider(null);
        // The footer is added before setListAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        lv_copy.addFooterView(footerView);
        // The adapter is kept in a field, so loaded data survives view recreation; only the
        // orientation is refreshed.
        if (adapter == null) {
            adapter = new CrackCategoryAdapter(this, getActivity(), new ListLoadStateListener(this), orientation_);
        } else {
            adapter.orientation = orientation_;
        }
        lv_copy.setOnScrollListener(adapter);
        setListAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        setupActionBar(this.getString(R.string.crack));
        setSlidingEnabled(false);
        AnalyticsLogger.trackView(getActivity(), "crack_app_category");
    }


    @Override
    protected final void onReload() {
        adapter.reloadCurrentPage();
    }

    @Override
    protected final void loadPage(int pageNo) {

    }

    @Override
    public final String getErrorMessage() {
        return this.errorMessageFor(sTitleId);
    }

}
