/*
 * Implements three request hooks: buildRequest sends the call, parseResponse maps the JSON groups
 * and their nested categories into a list object and caches it, and loadFromCache reads a stored
 * entry back as NewCategoryHomeList.
 */
package me.om.app.fragment;

import android.content.Context;

import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.NewCategoryHomeListProto.NewCategoryHomeList;
import me.beldavia.protobuf.NewCategoryHomeListProto.NewCategoryHomeList.NewCategoryHomeListItem;
import me.beldavia.protobuf.NewCategoryListProto.NewCategoryList;
import me.beldavia.protobuf.NewCategoryListProto.NewCategoryList.NewCategoryListItem;
import me.beldavia.request.BaseRequest;

/**
 * Fetches the category home groups and maps the JSON into a NewCategoryHomeList. Results are
 * cached and read back through loadFromCache.
 */
public final class NewCategoryHomeFetcher extends BaseRequest {
	@Override
	protected final Object loadFromCache(CacheEntry entry,
			String[] params) {
		return entry.load(NewCategoryHomeList.class);
	}

	@Override
	protected final Object parseResponse(ApiResponse response,
			String url, String[] params) {
		return parseCategoryHome(response, url, params);
	}

	public NewCategoryHomeFetcher(Context context, String id) {
		super(context, id);
	}

	@Override
	protected final ApiResponse buildRequest(String url, String id,
			String... params) {
		// params[0] is sent as the type parameter, so callers must pass at least one parameter.
		return newRequest("http://api4.market.example", url).setPath(id).addParam("type", params[0])
				.execute();
	}

	private static NewCategoryHomeList parseCategoryHome(ApiResponse response,
			String url, String... params) {
		NewCategoryHomeList homelist = null;
		try {
			JsonObject groups = (JsonObject) response.getData();
			// Null response data yields null, while non-null data yields at least an empty list.
			if (groups != null) {
				homelist = new NewCategoryHomeList();
				JsonArray listGroup = groups.optJsonArray("groupList");
				// An absent or empty groupList returns an empty list without writing it to the
				// cache.
				if (listGroup != null && listGroup.length() > 0) {
					for (int i = 0; i < listGroup.length(); i++) {
						NewCategoryHomeListItem item = new NewCategoryHomeListItem();
						JsonObject currentJson = listGroup.optJsonObject(i);
						item.setId(currentJson.optInt("id"));
						item.setTitle(currentJson.optString("title"));

						NewCategoryList categoryList = new NewCategoryList();
						JsonArray categoryArray = currentJson
								.optJsonArray("categoryList");
						// A group without a categoryList gets no category list set at all, not an
						// empty one.
						if (categoryArray != null) {
							for (int j = 0; j < categoryArray.length(); j++) {
								NewCategoryListItem cateItem = new NewCategoryListItem();
								JsonObject cateJson = categoryArray.optJsonObject(j);
								cateItem.setCategoryId(cateJson
										.optInt("categoryId"));
								cateItem.setCategoryIcon(cateJson
										.optString("categoryIcon"));
								cateItem.setCategoryName(cateJson
										.optString("categoryName"));

								categoryList.addNewCategoryListItem(cateItem);
							}
							item.setNewCategoryList(categoryList);
						}
						homelist.addNewCategoryHomeListItem(item);
					}
					// Caching happens only after every group mapped without error, because an
					// exception skips this call.
					saveToCache(response, homelist, url, params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			homelist = null;
		}

		return homelist;
	}
}
