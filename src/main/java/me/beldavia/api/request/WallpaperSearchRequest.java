/*
 * Runs a wallpaper keyword search and maps the reply into a WallpaperListProto.WallpaperList,
 * cached under search/wallpaper_result. When wallpaperlist has no entries, the items are taken
 * from newTopList instead. Two static helpers bypass the cache: fetchSuggestions returns suggested
 * keywords for a keyword, and reportStat sends a search statistic whose reply is ignored. Every
 * path catches its own exceptions and signals failure as null or, for reportStat, not at all.
 */
package me.beldavia.api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.protobuf.WallpaperListProto;

public final class WallpaperSearchRequest extends BaseRequest {

    private WallpaperSearchRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static WallpaperSearchRequest create(Context context) {
        return new WallpaperSearchRequest(context, "search/wallpaper_result");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(WallpaperListProto.WallpaperList.class);
    }

    @Override
    protected ApiResponse buildRequest(String apiVersion, String address, String... args) {
        // args must hold keyword, source and page in that order; the parser reads the same
        // positions.
        return newRequest("http://api4.storefront.example", apiVersion)
                .setPath(address)
                .addParam("keyword", args[0])
                .addParam("source", args[1])
                .addParam("page", args[2])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseSearchResult(response, cacheKey, args);
    }

    private static WallpaperListProto.WallpaperList parseSearchResult(ApiResponse response, String cacheKey,
                                                                      String... args) {
        try {
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                // The page and source values are parsed to ints before any list work, so a
                // non-numeric one throws, is caught, and returns null with nothing cached.
                int page = Integer.valueOf(args[2]);
                String keyword = args[0];
                // The value sent as source is stored on each item as its search type.
                int type = Integer.valueOf(args[1]);

                WallpaperListProto.WallpaperList wallpaperList = new WallpaperListProto.WallpaperList();

                wallpaperList.setPage(page);
                // pagesCount is kept on the list and, below, on every item as well.
                int pagesCount = data.getInt("pagesCount");
                wallpaperList.setPagesCount(pagesCount);
                wallpaperList.setResultsCount(data.getInt("resultsCount"));

                JsonArray wallpaperArray = data.getJsonArray("wallpaperlist");
                JsonArray hotWallpaperArray = data.getJsonArray("newTopList");
                // wallpaperlist takes priority: newTopList is used only when wallpaperlist is
                // missing or empty, and isHasResult tells the two cases apart. If both arrays are
                // missing or empty, the list has no items and isHasResult is never set, but the
                // list is still cached and returned.
                if (wallpaperArray != null && wallpaperArray.length() > 0) {
                    wallpaperList.setIsHasResult(true);
                    for (int i = 0; i < wallpaperArray.length(); i++) {
                        WallpaperItemProto.WallpaperItem item = new WallpaperItemProto.WallpaperItem();

                        JsonObject object = wallpaperArray.getJsonObject(i);
                        item.setId(object.getString("id"));
                        item.setImgUrl(object.getString("imgUrl"));

                        // list_img and detail_img are stored alongside imgUrl; only imgUrl feeds
                        // the file name below.
                        item.setListImg(object.getString("list_img"));
                        item.setDetailImg(object.getString("detail_img"));

                        item.setResolution(object.getString("resolution"));
                        item.setSize(object.getLong("size"));
                        item.setCategoryId(object.getInt("categoryId"));
                        item.setCategoryName(object.getString("categoryName"));
                        item.setDownloadCount(object.getString("downloadCount"));
                        item.setShareLink(object.getString("shareLink"));
                        item.setShareContent(object.getString("shareContent"));
                        // Every item, from either array, carries the query context: the search
                        // flag, the keyword, the total page count and the search type.
                        item.setIsSearch(true);
                        item.setKeyword(keyword);
                        item.setPagesCount(pagesCount);

                        item.setSearchType(type);

                        item.setShareCount(object.getString("shareCount"));
                        item.setLikeCount(object.getString("likeCount"));
                        item.setImageRating(object.getInt("imageRating"));

                        // The file name is derived from imgUrl by ProtoMapper, so this line must
                        // stay below setImgUrl.
                        item.setFileName(ProtoMapper.imageFileName(item.getImgUrl()));

                        // Tags are optional; when present, each one adds a TagItem with its tagId
                        // and tagName, in array order.
                        JsonArray tags = object.getJsonArray("tags");
                        if (tags != null) {
                            for (int j = 0; j < tags.length(); j++) {
                                JsonObject tagItemsObj = tags.getJsonObject(j);
                                TagItemProto.TagItem tagItem = new TagItemProto.TagItem();
                                tagItem.setTagId(tagItemsObj.getString("tagId"));
                                tagItem.setTagName(tagItemsObj.getString("tagName"));
                                item.addTagItem(tagItem);
                            }
                        }

                        wallpaperList.addWallpager(item);
                    }
                } else if (hotWallpaperArray != null && hotWallpaperArray.length() > 0) {
                    // isHasResult false records that these items came from newTopList rather than
                    // from the keyword's own results.
                    wallpaperList.setIsHasResult(false);
                    for (int i = 0; i < hotWallpaperArray.length(); i++) {
                        WallpaperItemProto.WallpaperItem item = new WallpaperItemProto.WallpaperItem();

                        JsonObject object = hotWallpaperArray.getJsonObject(i);
                        item.setId(object.getString("id"));
                        item.setImgUrl(object.getString("imgUrl"));

                        item.setListImg(object.getString("list_img"));
                        item.setDetailImg(object.getString("detail_img"));

                        item.setResolution(object.getString("resolution"));
                        item.setSize(object.getLong("size"));
                        item.setCategoryId(object.getInt("categoryId"));
                        item.setCategoryName(object.getString("categoryName"));
                        item.setDownloadCount(object.getString("downloadCount"));
                        item.setShareLink(object.getString("shareLink"));
                        item.setShareContent(object.getString("shareContent"));
                        item.setIsSearch(true);
                        item.setKeyword(keyword);
                        item.setPagesCount(pagesCount);

                        item.setSearchType(type);

                        item.setShareCount(object.getString("shareCount"));
                        item.setLikeCount(object.getString("likeCount"));
                        item.setImageRating(object.getInt("imageRating"));

                        item.setFileName(ProtoMapper.imageFileName(item.getImgUrl()));

                        JsonArray tags = object.getJsonArray("tags");
                        if (tags != null) {
                            for (int j = 0; j < tags.length(); j++) {
                                JsonObject tagItemsObj = tags.getJsonObject(j);
                                TagItemProto.TagItem tagItem = new TagItemProto.TagItem();
                                tagItem.setTagId(tagItemsObj.getString("tagId"));
                                tagItem.setTagName(tagItemsObj.getString("tagName"));
                                item.addTagItem(tagItem);
                            }
                        }

                        wallpaperList.addWallpager(item);
                    }

                }

                // All three outcomes reach this line, so an empty list is cached too.
                saveToCache(response, wallpaperList, cacheKey, args);
                return wallpaperList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the keywords array as a list of strings, or an empty list when the array is empty.
     * Returns null when the response is null, keywords is missing, or anything throws, including
     * when data is null.
     */
    public static List<String> fetchSuggestions(Context context, String keyword) {
        try {
            ApiRequest request = ApiRequest.create(context, "http://api4.storefront.example");
            request.addParam("keyword", keyword);
            ApiResponse response = request.setPath("search/wallpaper_suggestions").execute();

            if (response != null) {
                JsonObject data = (JsonObject) response.getData();
                List<String> strings = new ArrayList<>();
                JsonArray keywords = data.getJsonArray("keywords");
                if (keywords != null) {
                    for (int i = 0; i < keywords.length(); i++) {
                        strings.add(keywords.getString(i));
                    }
                    return strings;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins args with commas into one keyword parameter, so ("sea", "blue", "night") becomes
     * "sea,blue,night"; with no args, keyword stays null when passed to addParam. source and type
     * are added as given.
     */
    public static void reportStat(Context context, int source, int type, String... args) {
        try {
            String keyword = null;
            if (args.length > 0) {
                keyword = args[0];
                if (args.length > 1) {
                    for (int i = 1; i < args.length; i++) {
                        keyword += "," + args[i];
                    }
                }
            }

            ApiRequest request = ApiRequest.create(context, "http://api4.storefront.example");
            request.addParam("keyword", keyword);
            request.addParam("source", source);
            request.addParam("type", type);
            // The response is not read, and failures are only printed.
            request.setPath("search/wallpaper_stat").execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
