package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * One tab of a crack category (CrackCategoryFragment): its apps in the order the arguments name
 * (crack_category_id, crack_category_order "top" or "new"), page by page.
 */
public class CategoryAppListFragment extends CrackAppListFragment {

    static int totalCount = 0;
    static int pageCount;
    private String categoryId;
    private String order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.categoryId = args.getString("crack_category_id");
            this.order = args.getString("crack_category_order");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final int getPageId() {
        return totalCount;
    }

    @Override
    protected final int getPageType() {
        return 0;
    }

    @Override
    protected final Loader<List<AppListItemProto.AppListItem>> createLoader(final int page) {
        return new CategoryAppListLoader(getActivity(), page, categoryId, order);
    }

    @Override
    protected final int getPageCount() {
        return pageCount;
    }

    @Override
    protected final void onAction(int position, String type, String value) {
        if (!isAdded()) {
            return;
        }
        AnalyticsLogger.trackEvent(getActivity(), "crack_app/category/" + order, position + "-app details",
                type + "/" + value, 1L);
    }

    @Override
    protected final void onEvent(int position, String type, String value) {
        if (!isAdded()) {
            return;
        }
        AnalyticsLogger.trackEvent(getActivity(), "crack_app/category/" + order, position + "-app downloads",
                type + "/" + value, 1L);
    }
}
