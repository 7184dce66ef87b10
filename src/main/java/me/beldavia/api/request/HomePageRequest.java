/*
 * Loads one page of the home feed and keeps only the items whose type and link type pass a filter.
 * Each kept JSON item is copied into a HomePageListItem together with its apps, news apps, tags,
 * vote options and comments through ProtoMapper. The parsed page is cached under apps/homepage,
 * and the caller gets a separate HomePageList rebuilt from it. Any exception during parsing, even
 * one raised by a single item, discards the page and returns null.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.FeaturedLinkOpener;

public final class HomePageRequest extends BaseRequest {

    private HomePageRequest(Context context, String cacheKey) {
        super(context, cacheKey);
    }

    public static HomePageRequest create(Context context) {
        return new HomePageRequest(context, "apps/homepage");
    }

    @Override
    protected Object loadFromCache(CacheEntry entry, String[] args) {
        return entry.load(HomePageListProto.HomePageList.class);
    }

    @Override
    protected ApiResponse buildRequest(String address, String path, String... args) {
        // args[0] is the page number, which parseHomePage also parses as an int, and args[1] is
        // sent as id.
        return newRequest("http://api4.storefront.example", address)
                .setPath(path)
                .addParam("page", args[0])
                .addParam("id", args[1])
                .execute();
    }

    @Override
    protected Object parseResponse(ApiResponse response, String cacheKey, String[] args) {
        return parseHomePage(response, cacheKey, args);
    }

    /**
     * Unlike the other parsers here, this is an instance method, because the type 22 check reads
     * the inherited context.
     */
    private HomePageListProto.HomePageList parseHomePage(ApiResponse response, String cacheKey, String... args) {
        try {
            JsonObject data = (JsonObject) response.getData();
            if (data != null) {
                HomePageListProto.HomePageList homePageList = new HomePageListProto.HomePageList();
                // pagesCount is read before the list, so the cached list keeps it even when every
                // item is filtered out.
                homePageList.setPagesCount(data.getInt("pagesCount"));

                JsonArray list = data.getJsonArray("list");
                // A missing or empty list skips both the loop and saveToCache, so nothing is
                // cached and the caller gets an empty list whose page count is unset.
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        JsonObject obj = list.getJsonObject(i);
                        int type = obj.getInt("type");
                        int linkType = obj.getInt("linkType");

                        // An item passes only when its type is 23 or less and its link type is
                        // either accepted by FeaturedLinkOpener or 0. For example, type 24 is
                        // dropped whatever its link type, and type 5 with link type 0 is kept.
                        if (type <= 23 && (FeaturedLinkOpener.isValidLinkType(linkType) || linkType == 0)) {
                            HomePageListProto.HomePageList.HomePageListItem homepageItem = new HomePageListProto.HomePageList.HomePageListItem();

                            int itemId = obj.getInt("id");
                            // An id of 0 is stored as -1. Every other value, negatives included,
                            // passes through unchanged.
                            if (itemId == 0) {
                                itemId = -1;
                            }
                            homepageItem.setId(itemId);

                            homepageItem.setType(type);
                            homepageItem.setAdPosId(obj.getString("adPosId"));
                            homepageItem.setAdType(obj.getString("adType"));
                            homepageItem.setAdTitle(obj.getString("adTitle"));
                            homepageItem.setTitle(obj.getString("title"));
                            homepageItem.setSummary(obj.getString("summary"));
                            homepageItem.setImage(obj.getString("image"));
                            homepageItem.setActivityId(obj.getString("activityId"));
                            // Reads linkType a second time; the value is the same one already
                            // checked in the filter.
                            homepageItem.setLinkType(obj.getInt("linkType"));
                            homepageItem.setLink(obj.getString("link"));
                            homepageItem.setListId(obj.getInt("listId"));
                            homepageItem.setViews(obj.getInt("views"));
                            homepageItem.setBgColor(obj.getString("bgColor"));
                            homepageItem.setTitleColor(obj.getString("titleColor"));
                            homepageItem.setSummaryColor(obj.getString("summaryColor"));
                            homepageItem.setEndTime(obj.getString("endTime"));
                            homepageItem.setClickCount(obj.getString("clickCount"));
                            homepageItem.setImageDescription(obj.getString("imageDescription"));
                            homepageItem.setImageAuthorId(obj.getString("imageAuthorId"));
                            homepageItem.setImageAuthor(obj.getString("imageAuthor"));
                            homepageItem.setAspectRatio(obj.getString("aspectRatio"));
                            homepageItem.setShareCount(obj.getString("shareCount"));
                            homepageItem.setPraiseCount(obj.getString("praiseCount"));
                            homepageItem.setDownloadCount(obj.getString("downloadCount"));
                            homepageItem.setShareLink(obj.getString("shareLink"));
                            homepageItem.setShareDescription(obj.getString("shareDescription"));
                            homepageItem.setActivityDescription(obj.getString("activityDescription"));

                            homepageItem.setDataType(obj.getInt("dataType"));
                            homepageItem.setAddTime(obj.getString("addTime"));
                            homepageItem.setGifType(obj.getInt("gifType"));
                            homepageItem.setGifUrl(obj.getString("gifImage"));

                            homepageItem.setNewsType(obj.getInt("newsType"));
                            homepageItem.setNewsTime(obj.getString("newsTime"));
                            homepageItem.setNewsSource(obj.getString("newsSource"));
                            homepageItem.setBrowseTimes(obj.getString("browseTimes"));
                            // newsId is read as an int and stored as its decimal string, so 57
                            // becomes "57".
                            homepageItem.setNewsId(String.valueOf(obj.getInt("newsId")));

                            homepageItem.setLikeCount(obj.getString("likeCount"));
                            homepageItem.setImageRating(obj.getInt("imageRating"));

                            homepageItem.setRevCount(obj.getString("revCount"));
                            homepageItem.setFileType(obj.getString("fileType"));
                            homepageItem.setPacket(obj.getInt("packet"));
                            homepageItem.setCrackInfo(obj.getString("crackInfo"));

                            homepageItem.setAppType(obj.getInt("appType"));
                            homepageItem.setPkg(obj.getString("pkgName"));
                            homepageItem.setContentType(obj.getInt("contentType"));

                            homepageItem.setAdImage(obj.getString("adImage"));
                            homepageItem.setAdLinkType(obj.getInt("adLinkType"));
                            homepageItem.setAdLink(obj.getString("adLink"));

                            homepageItem.setDeveloperId(obj.getString("developId"));

                            {
                                // The item object itself goes to parseAppList, with the page taken
                                // from args[0]. A non-numeric page throws here and, through the
                                // catch below, makes the whole method return null. Each parsed app
                                // is then copied onto the item one by one.
                                AppListProto.AppList apps = ProtoMapper.parseAppList(response, obj, Integer.valueOf(args[0]));
                                if (apps.getAppCount() > 0) {
                                    for (AppListItemProto.AppListItem app : apps.getAppList()) {
                                        homepageItem.addApp(app);
                                    }
                                }
                            }
                            // These helpers read more nested data from the same JSON item and
                            // attach it to homepageItem before the item is filtered and added.
                            ProtoMapper.addNewsApps(homepageItem, obj);
                            ProtoMapper.addTagItems(homepageItem, obj);
                            ProtoMapper.addOptionVotes(homepageItem, obj);
                            ProtoMapper.setAppComments(homepageItem, obj);
                            // The adPosId range check runs only for type 9, because && stops
                            // early. For such an item adPosId must parse as an int: 1000012 leaves
                            // the item out, while 999 keeps it. A non-numeric adPosId throws and
                            // ends the whole parse with null.
                            if (homepageItem.getType() == 9
                                    && 1000011 <= Integer.valueOf(homepageItem.getAdPosId())
                                    && Integer.valueOf(homepageItem.getAdPosId()) <= 1000014) {
                                // Items of type 9 in this ad position range are left out of the list.
                            } else if (homepageItem.getType() == 22) {
                                // Type 22 items are added only when the BeldaViaUtils install
                                // check for the current context returns true; otherwise they are
                                // dropped silently.
                                if (BeldaViaUtils.isFacebookInstalled(context)) {
                                    homePageList.addHomePageListItem(homepageItem);
                                }
                            } else {
                                homePageList.addHomePageListItem(homepageItem);
                            }
                        }
                    }
                    // The cache holds the filtered list with its pagesCount, even when the filter
                    // removed every item.
                    saveToCache(response, homePageList, cacheKey, args);
                }

                // The returned value is a separate HomePageList filled from the cached list's
                // items. pagesCount is copied only when at least one item was kept, so a page
                // where every item was filtered out returns an empty list whose page count is
                // unset.
                HomePageListProto.HomePageList returnHomePageList = new HomePageListProto.HomePageList();
                if (homePageList.getHomePageListItemCount() > 0) {
                    returnHomePageList.setPagesCount(homePageList.getPagesCount());
                    for (int i = 0; i < homePageList.getHomePageListItemCount(); i++) {
                        returnHomePageList.addHomePageListItem(homePageList.getHomePageListItem(i));
                    }
                }
                return returnHomePageList;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
