/*
 * Shows one country's app list, paged through the parent list fragment, with each page loaded by a
 * CountryAppListLoader built from the country id. The country id and name come from the fragment
 * arguments that CountryListFragment puts on each tab. onCreateView reads them before the loaders
 * are created. The page and total counts are static fields that the loader writes after each fetch
 * and the getters read back, so every instance of this fragment shares them. Category and keyword
 * changes are logged under the country name.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.utility.AnalyticsLogger;

public class CountryAppListFragment extends NewAppListFragment {
	private String countryId = "";
    private String countryName = "";
    /**
     * Static and package-visible so that CountryAppListLoader can store the page count of its last
     * non-empty response here.
     */
    static int pageCount = 0;
    /**
     * Written by CountryAppListLoader after every fetch, including failed or empty ones.
     */
    public static int totalCount = 0;
	@Override
	protected final int getEmptyLayoutId() {
		return 0;
	}

    @Override
    protected final void onCategoryChanged(String name){
        // The label is the changed name plus "_detail", so a name "Tools" is logged as
        // "Tools_detail" under the current country name.
        AnalyticsLogger.trackEvent(getActivity(), "Global_Market", countryName, name + "_detail", 1L);
    }

    @Override
    protected final void onKeywordChanged(String name){
        AnalyticsLogger.trackEvent(getActivity(), "Global_Market", countryName, name + "_download", 1L);
    }
	@Override
	protected final Loader<List<AppListItem>> createLoader(int index) {
		return new CountryAppListLoader(getActivity(), index, countryId);
	}
	@Override
	protected final int getHeaderLayoutId() {
		// Returns the shared pageCount that the loader last stored, not a layout resource.
		return pageCount;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Without arguments, countryId and countryName keep their empty-string defaults. With
        // arguments that lack a key, Bundle.getString returns null for that field.
        Bundle arguments = getArguments();
        if(arguments != null){
            this.countryId = arguments.getString("COUNTRY_ID");
            this.countryName = arguments.getString("COUNTRY_NAME");
        }

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected final int getPageType() {
		// Returns the shared totalCount from the most recent loader fetch.
		return totalCount;
	}
	@Override
	protected final String getCategoryName() {
		return "Global_Market";
	}
}
