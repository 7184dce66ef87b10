package me.om.app.fragment;

import me.om.ax.R;
import me.beldavia.api.request.GlobalCountryRequest;
import me.beldavia.protobuf.GlobalCountryListProto.GlobalCountryList;
import me.beldavia.utility.BackgroundTask;

/**
 * Loads the country list off the main flow, then builds the owner's tabs.
 */
final class CountryListLoadTask extends BackgroundTask {
    final CountryListFragment owner;

    CountryListLoadTask(CountryListFragment countryListFragment) {
        super();
        owner = countryListFragment;
    }

    @Override
    protected final Object loadCountryList(Object... ignore) {
        // The request takes no parameters.
        return (GlobalCountryList) GlobalCountryRequest.create(owner.getActivity()).load(new String[0]);
    }

    @Override
    protected final void onCountriesLoaded(Object results) {
        GlobalCountryList list = (GlobalCountryList) results;
        if (list != null) {
            // Assigned before showTabs so that tab building can read it.
            owner.countryList = list;
            owner.showTabs();
            owner.pager.setPageMarginDrawable(R.drawable.page_margin);
            owner.tabAdapter.disableHalfWidthFirstPage();
            owner.onDataLoaded();
            if (owner.progressView != null)
                owner.progressView.setVisibility(8);
        } else {
            // A null result finishes the whole activity instead of showing an error.
            owner.getActivity().finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        if (owner.progressView != null)
            owner.progressView.setVisibility(0);
    }
}
