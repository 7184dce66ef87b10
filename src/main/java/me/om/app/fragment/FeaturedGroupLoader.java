/*
 * Loads featured groups with one recommend request keyed "3" and returns the group list, or null
 * when there is no response. It leaves the total count and a has-data flag in
 * FeaturedGroupsFragment's static fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.RecommendRequest;
import me.beldavia.protobuf.FeaturedGroupListProto;
import me.beldavia.protobuf.FeaturedGroupProto;

public final class FeaturedGroupLoader extends CachedListLoader<FeaturedGroupProto.FeaturedGroup> {

    public FeaturedGroupLoader(final Context context) {
        super(context);
    }

    @Override
    public final List<FeaturedGroupProto.FeaturedGroup> loadItems() {
        final RecommendRequest request = RecommendRequest.forRecommend(getContext());
        FeaturedGroupListProto.FeaturedGroupList responseBean = (FeaturedGroupListProto.FeaturedGroupList) request.fetch("3");
        FeaturedGroupsFragment.totalCount = request.getTotalCount();
        if (responseBean != null && responseBean.getFeaturedGroupCount() > 0) {
            // hasData becomes 1 for a non-empty response and 0 otherwise, including when the
            // response is null.
            FeaturedGroupsFragment.hasData = 1;
        } else {
            FeaturedGroupsFragment.hasData = 0;
        }
        // A response with no groups returns its empty list rather than null.
        return responseBean == null ? null : responseBean.getFeaturedGroupList();
    }
}
