package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.CategoryAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

/**
 * Fetches one page of a crack category's apps (apps/category_app_list) by category id and order
 * ("top" or "new").
 */
public final class CategoryAppListLoader extends CachedListLoader<AppListItemProto.AppListItem> {

    private final int page;
    private final String categoryId;
    private final String order;

    public CategoryAppListLoader(Context context, int page, String categoryId, String order) {
        super(context);
        this.page = page;
        this.categoryId = categoryId;
        this.order = order;
    }

    @Override
    public final List<AppListItemProto.AppListItem> loadItems() {
        final CategoryAppListRequest request = CategoryAppListRequest.create(getContext());
        final AppListProto.AppList response = (AppListProto.AppList) request.fetch(new String[] {
                categoryId, order, Integer.toString(page) });
        CategoryAppListFragment.totalCount = request.getTotalCount();
        if (response == null || response.getAppCount() <= 0) {
            return null;
        }
        CategoryAppListFragment.pageCount = response.getPagesCount();
        return response.getAppList();
    }
}
