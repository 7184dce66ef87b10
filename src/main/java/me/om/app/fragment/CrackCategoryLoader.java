/*
 * Fetches the category home list with a single request. It returns the list's items, or null when
 * the response is missing or empty.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.protobuf.NewCategoryHomeListProto;

/**
 * Loads every category group in one request and publishes counts through static fields on
 * CrackCategoryGroupsFragment.
 */
public final class CrackCategoryLoader extends CachedListLoader<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> {

    private int page = 0;

    public CrackCategoryLoader(Context context,int page_) {
        super(context);
        page = page_;

    }


    @Override
    public final List<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> loadItems() {
        Context ctx = getContext();
        NewCategoryHomeListProto.NewCategoryHomeList responseBean = null;
        NewCategoryHomeFetcher fetcher_ = new NewCategoryHomeFetcher(ctx,"apps/new_category_name_list");
        // The request always carries "0", whatever page the loader was built for.
        responseBean = (NewCategoryHomeListProto.NewCategoryHomeList) fetcher_.fetch("0");


        // sTitleId takes the fetcher's total count on every load, before the response is checked.
        CrackCategoryGroupsFragment.sTitleId = fetcher_.getTotalCount();
        if (responseBean != null && responseBean.getNewCategoryHomeListItemCount() > 0) {

            // Set only on a non-empty response and read by the adapter's getTotalPages. An empty
            // response leaves the earlier value in place.
            CrackCategoryGroupsFragment.sPageSize = 1;

            List<NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem> data = responseBean.getNewCategoryHomeListItemList();
            return data;
        }
        return null;
    }
}
