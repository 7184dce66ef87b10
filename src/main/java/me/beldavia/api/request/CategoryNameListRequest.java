/*
 * Fetches category names filtered by a type argument and maps them into the same
 * CategoryListProto.CategoryList shape used for the full category list, cached under
 * apps/category_name_list. Parsing matches CategoryListRequest except for the icon key, so both
 * cached forms load with the same class.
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

public final class CategoryNameListRequest extends BaseRequest {

    private CategoryNameListRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static CategoryNameListRequest create(Context context) {
        return new CategoryNameListRequest(context, "apps/category_name_list");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(CategoryListProto.CategoryList.class);
    }

    @Override
    protected ApiResponse buildRequest(String address, String path, String... args) {
        // args[0] is sent as the type parameter; an empty args array throws
        // ArrayIndexOutOfBoundsException here.
        return newRequest("http://api4.storefront.example", address)
                .setPath(path)
                .addParam("type", args[0])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseCategoryNames(response, cacheKey, args);
    }

    private static CategoryListProto.CategoryList parseCategoryNames(ApiResponse response, String cacheKey,
                                                                     String... args) {
        try {
            CategoryListProto.CategoryList categoryList = new CategoryListProto.CategoryList();
            JsonObject data = (JsonObject) response.getData();
            // A null data object returns null without caching. Any exception while reading one
            // entry discards the whole list and returns null, so a single bad entry loses every
            // category.
            if (data != null) {
                JsonArray categoryArray = data.getJsonArray("categoryList");
                for (int i = 0; i < categoryArray.length(); i++) {
                    CategoryListProto.CategoryList.Category item = new CategoryListProto.CategoryList.Category();
                    JsonObject object = categoryArray.getJsonObject(i);
                    item.setName(object.getString("categoryName"));
                    item.setId(object.getInt("categoryId"));
                    // The icon comes from categoryIcon here, while CategoryListRequest reads
                    // categoryIconUrl; keep this key matched to this endpoint's reply.
                    item.setIcon(object.getString("categoryIcon"));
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
