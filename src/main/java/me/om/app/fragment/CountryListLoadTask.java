/*
 * Fetches the global country list off the main thread for its owning CountryListFragment.
 * onPreExecute shows the owner's progress bar. The background step runs a parameterless
 * GlobalCountryRequest. If the result is non-null, onPostExecute builds the tabs and hides the
 * bar. If it is null, onPostExecute closes the host activity.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.ax.R;
import me.beldavia.api.request.GlobalCountryRequest;
import me.beldavia.protobuf.GlobalCountryListProto.GlobalCountryList;
import me.beldavia.utility.BackgroundTask;

final class CountryListLoadTask extends BackgroundTask {
    /**
     * A strong reference, so the fragment stays reachable until the task is released.
     */
    final CountryListFragment owner;

    CountryListLoadTask(CountryListFragment countryListFragment) {
        super();
        owner = countryListFragment;
    }

    @Override
    protected final Object doInBackground(Object... ignore) {
        // The passed arguments are ignored, and the request is sent with an empty parameter array.
        return (GlobalCountryList) GlobalCountryRequest.create(owner.getActivity()).fetch(new String[0]);
    }

    @Override
    protected final void onPostExecute(Object results) {
        GlobalCountryList list = (GlobalCountryList) results;
        if (list != null) {
            // Assigned before setupTabs so that tab building can read it.
            owner.countryList = list;
            owner.setupTabs();
            // Margin, half-width setting and refresh all follow setupTabs, because they act on the
            // viewPager and tabAdapter that setupTabs has just filled.
            owner.viewPager.setPageMarginDrawable(R.drawable.page_margin);
            owner.tabAdapter.disableHalfWidthFirstPage();
            owner.refreshTabs();
            if (owner.mProgressBar != null)
                owner.mProgressBar.setVisibility(View.GONE);
        } else {
            // A null result ends the whole activity rather than showing an empty tab strip.
            owner.getActivity().finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        if (owner.mProgressBar != null)
            owner.mProgressBar.setVisibility(View.VISIBLE);
    }
}
