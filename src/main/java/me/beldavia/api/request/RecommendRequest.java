/*
 * Fetches grouped featured items by id through BaseRequest. The server sends a groupList in which
 * each group has a groupName and an itemList. The parser turns each item into a Featured with its
 * link, link type, photo and title, and adds each group to a FeaturedGroupList. The list is cached
 * whenever the body is an object, and null is returned on any exception.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.FeaturedGroupListProto;
import me.beldavia.protobuf.FeaturedGroupProto;
import me.beldavia.protobuf.FeaturedProto;

public final class RecommendRequest extends BaseRequest {

    @Override
    protected final Object loadFromCache(CacheEntry caches, String[] cacheKeys) {
        return caches.load(FeaturedGroupListProto.FeaturedGroupList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String key,
            String[] cacheKeys) {
        return parseFeaturedGroups(response, key, cacheKeys);
    }

    public static RecommendRequest forRecommend(Context context) {
        return new RecommendRequest(context, "apps/recommend");
    }

    private RecommendRequest(Context context, String endPoint) {
        super(context, endPoint);
    }

    @Override
    protected final ApiResponse buildRequest(String cacheKey, String endPoint,
            String... params) {
        ApiRequest req = newRequest("http://api4.appmarket.example", cacheKey);
        // Only params[0] is used, sent as the id query parameter.
        return req.setPath(endPoint).addParam("id", params[0]).get();
    }

    private static FeaturedGroupListProto.FeaturedGroupList parseFeaturedGroups(
            ApiResponse response, String key, String... cacheKeys) {
        FeaturedGroupListProto.FeaturedGroupList groupList = null;
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                groupList = new FeaturedGroupListProto.FeaturedGroupList();
                // A null groupList leaves the result with no groups, but that empty result is
                // still cached below.
                JsonArray list = json.getJsonArray("groupList");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        // These reads use the project's JsonObject get accessors, and anything
                        // they throw ends in the catch, which discards the whole list.
                        JsonObject obj = list.getJsonObject(i);
                        FeaturedGroupProto.FeaturedGroup group = new FeaturedGroupProto.FeaturedGroup();
                        // The group title comes from the groupName field.
                        group.setTitle(obj.getString("groupName"));
                        JsonArray appList = obj.getJsonArray("itemList");
                        // A group without itemList is still added, with no featured items.
                        if (appList != null) {
                            for (int j = 0; j < appList.length(); j++) {
                                JsonObject feaObj = appList.getJsonObject(j);
                                FeaturedProto.Featured featured = new FeaturedProto.Featured();
                                featured.setLink(feaObj.getString("link"));
                                featured.setLinkType(feaObj.getInt("linkType"));
                                featured.setPhoto(feaObj.getString("photo"));
                                featured.setTitle(feaObj.getString("title"));
                                group.addFeatured(featured);
                            }
                        }
                        groupList.addFeaturedGroup(group);
                    }
                }
                // The cache is written once after parsing, including when there are zero groups.
                saveToCache(response, groupList, key, cacheKeys);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure part way through returns null, even if some groups were already built.
            groupList = null;
        }
        return groupList;
    }
}
