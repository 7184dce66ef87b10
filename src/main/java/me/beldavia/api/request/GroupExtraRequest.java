/*
 * Fetches one page of a group's entries and parses the JSON object into a GroupExtraList proto
 * that is saved to the cache. params[0] is the group id and params[1] the page number;
 * buildRequest sends both as query parameters, and parseGroupExtraList parses them back to
 * integers and stores them in the result next to the server's pagesCount and title. Each groupList
 * element becomes a GroupExtra whose type picks which nested object is filled.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.GroupExtraListProto;
import me.beldavia.protobuf.GroupExtraProto;

public final class GroupExtraRequest extends BaseRequest {
    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] params) {
        return cache.load(GroupExtraListProto.GroupExtraList.class);
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String tag, String[] params) {
        return parseGroupExtraList(response, tag, params);
    }

    public GroupExtraRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected final ApiResponse buildRequest(String path, String tag, String... params) {
        ApiRequest request = newRequest("http://api4.store.example", path);
        // params must hold at least two values; this method has no try block, so a shorter array
        // throws to the caller.
        return request.setPath(tag).addParam("id", params[0]).addParam("page", params[1]).execute();
    }

    private static GroupExtraListProto.GroupExtraList parseGroupExtraList(ApiResponse response, String path, String... params) {
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                GroupExtraListProto.GroupExtraList groupExtraList = new GroupExtraListProto.GroupExtraList();
                // A non-numeric id or page throws NumberFormatException, which is caught below, so
                // the method returns null and caches nothing.
                groupExtraList.setId(Integer.valueOf(params[0]));
                groupExtraList.setPage(Integer.valueOf(params[1]));
                groupExtraList.setPagesCount(json.getInt("pagesCount"));
                groupExtraList.setTitle(json.getString("title"));

                JsonArray jsonArr = json.getJsonArray("groupList");
                JsonObject obj = null;

                // A missing groupList still produces a cached list with page data but no entries.
                if (jsonArr != null) {
                    int arraySize = jsonArr.length();
                    int i = 0;
                    // Any exception while reading an element aborts the whole parse, so the result
                    // is null rather than a partial list.
                    while (i < arraySize) {
                        GroupExtraProto.GroupExtra groupExtra = new GroupExtraProto.GroupExtra();
                        obj = jsonArr.optJsonObject(i);
                        int type = obj.getInt("type");
                        groupExtra.setType(type);
                        // A type other than 0, 1 or 2 still adds an entry that carries only its
                        // type.
                        switch (type) {
                            case 0:
                                obj = obj.getJsonObject("imageTitle");
                                GroupExtraProto.GroupExtra.ImageTitle imageTitleObj = new GroupExtraProto.GroupExtra.ImageTitle();
                                imageTitleObj.setImageUrl(obj.getString("imageUrl"));
                                imageTitleObj.setDescription(obj.getString("description"));
                                groupExtra.setImageTitle(imageTitleObj);
                                break;

                            case 1:
                                obj = obj.getJsonObject("groupTitle");
                                GroupExtraProto.GroupExtra.GroupTitle groupTitleObj = new GroupExtraProto.GroupExtra.GroupTitle();
                                groupTitleObj.setTitle(obj.getString("title"));
                                groupTitleObj.setDescription(obj.getString("description"));
                                groupExtra.setGroupTitle(groupTitleObj);
                                break;

                            case 2:
                                obj = obj.getJsonObject("app");
                                // The app JSON is first turned into app details, and those details
                                // plus the raw JSON then build the list item.
                                groupExtra.setApp(ProtoMapper.toAppListItem(ProtoMapper.toAppDetails(obj), obj));
                                break;
                        }
                        groupExtraList.addGroupExtra(groupExtra);
                        i ++;
                    }
                }
                // Saved with the same params that built the request.
                saveToCache(response, groupExtraList, path, params);
                return groupExtraList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
