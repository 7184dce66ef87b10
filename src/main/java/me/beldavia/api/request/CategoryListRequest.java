/*
 * Fetches the category list from the path the caller gives and maps each JSON category to a name,
 * id and icon entry of a CategoryListProto.CategoryList, which is cached and returned. Unlike the
 * other requests here, the constructor is public and takes the cache key from the caller.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.CategoryListProto;
import me.beldavia.protobuf.CategoryListProto;

public final class CategoryListRequest extends BaseRequest {

    public CategoryListRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(CategoryListProto.CategoryList.class);
    }

    @Override
    protected ApiResponse buildRequest(String apiVersion, String address, String... args) {
        // No query parameters are sent; args are only passed on to saveToCache.
        return newRequest("http://api4.storefront.example", apiVersion)
                .setPath(address)
                .execute();

    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseCategories(response, cacheKey, args);
    }

    private static CategoryListProto.CategoryList parseCategories(ApiResponse response, String cacheKey, String... args) {
        try {
            // The list is created before the data check, but a null data object still returns
            // null, not an empty list. An empty categoryList array gives an empty list, which is
            // cached and returned.
            CategoryListProto.CategoryList categoryList = new CategoryListProto.CategoryList();
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                JsonArray categoryArray = data.getJsonArray("categoryList");
                for (int i = 0; i < categoryArray.length(); i++) {
                    CategoryListProto.CategoryList.Category item = new CategoryListProto.CategoryList.Category();
                    JsonObject object = categoryArray.getJsonObject(i);
                    item.setName(object.getString("categoryName"));
                    item.setId(object.getInt("categoryId"));
                    // The icon is read from categoryIconUrl here, while CategoryNameListRequest
                    // reads categoryIcon.
                    item.setIcon(object.getString("categoryIconUrl"));
                    categoryList.addCategory(item);
                }
                saveToCache(response, categoryList, cacheKey, args);
                return categoryList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
