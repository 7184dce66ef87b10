/*
 * Loads game zone groups with one recommend request keyed "4". It records the total count and a
 * has-data flag in GameZoneFragment's static fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.RecommendRequest;
import me.beldavia.protobuf.FeaturedGroupListProto;
import me.beldavia.protobuf.FeaturedGroupProto;

public final class GameZoneLoader extends CachedListLoader<FeaturedGroupProto.FeaturedGroup> {

    public GameZoneLoader(final Context context) {
        super(context);
    }

    @Override
    public final List<FeaturedGroupProto.FeaturedGroup> loadItems() {
        final RecommendRequest request = RecommendRequest.forRecommend(getContext());
        FeaturedGroupListProto.FeaturedGroupList responseBean = (FeaturedGroupListProto.FeaturedGroupList) request.fetch("4");
        GameZoneFragment.totalCount = request.getTotalCount();
        // hasData drops to 0 when the response is null or empty, replacing its starting value of
        // 1.
        if (responseBean != null && responseBean.getFeaturedGroupCount() > 0) {
            GameZoneFragment.hasData = 1;
        } else {
            GameZoneFragment.hasData = 0;
        }
        // Returns null only when the request gives no response.
        return responseBean == null ? null : responseBean.getFeaturedGroupList();
    }
}
