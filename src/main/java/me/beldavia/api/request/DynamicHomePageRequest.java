package me.beldavia.api.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import me.om.app.fragment.HomeListFragment;
import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.MappingCacheDataListProto;
import me.beldavia.protobuf.MappingCacheDataProto;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.BeldaViaUtils;

public final class DynamicHomePageRequest extends BaseRequest {
    // Set by the comparator when two entries share the same max time id
    static boolean removePending = false;

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] params) {
        HomePageListProto.HomePageList homePageList = cache.load(HomePageListProto.HomePageList.class);
        if ((params.length >= 6) && (Boolean.valueOf(params[4]).booleanValue()) && (homePageList != null) && (homePageList.getHomePageListItemCount() > 0)) {
            String tag = params[5];
            CacheEntry headerCache = null;
            headerCache = CacheHelper.getEntry("apps/dynamic_homepage/header/" + tag);
            HomePageListProto.HomePageList headerList = null;
            if (headerCache == null) {
                headerList = null;
            } else {
                headerList = headerCache.load(HomePageListProto.HomePageList.class);
                if ((headerList == null || headerList.getHomePageListItemCount() == 0)) {
                    CacheHelper.contains("apps/dynamic_homepage/header/" + tag);
                }
            }
            if ((headerList != null) && (headerList.getHomePageListItemCount() > 0)) {
                homePageList.getHomePageListItemList().addAll(0, headerList.getHomePageListItemList());
            } else {
                homePageList = null;
            }
        }
        return homePageList;
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String path, String[] params) {
        return parseHomePage(response, path, params);
    }

    public static DynamicHomePageRequest create(Context context) {
        return new DynamicHomePageRequest(context, "apps/dynamic_homepage");
    }

    private DynamicHomePageRequest(Context context, String path) {
        super(context, path);
    }

    @Override
    protected final CacheEntry createCache(String... params) {
        CacheEntry homePageCache = null;
        if (params.length >= 6) {
            homePageCache = CacheHelper.getEntry("apps/dynamic_homepage", new String[]{params[2], params[3], params[5]});
        } else {
            homePageCache = CacheHelper.getEntry("apps/dynamic_homepage", new String[]{params[2], params[3], null});
        }
        return homePageCache;
    }

    @Override
    protected final ApiResponse buildRequest(String path, String tag, String... params) {
        ApiRequest request = newRequest("http://api4.store.example", path);
        ApiResponse response = null;
        if (params.length >= 6) {
            response = request.setPath(tag).addParam("startTime", params[0]).addParam("endTime", params[1]).addParam("type", params[5]).execute();
        } else {
            response = request.setPath(tag).addParam("startTime", params[0]).addParam("endTime", params[1]).execute();
        }
        return response;
    }

    private HomePageListProto.HomePageList parseHomePage(ApiResponse response, String tag, String... params) {
        try {
            JsonObject json = (JsonObject) response.getData();
            if (json != null) {
                HomePageListProto.HomePageList homePageList = new HomePageListProto.HomePageList();
                HomePageListProto.HomePageList headerList = new HomePageListProto.HomePageList();
                homePageList.setPagesCount(json.getInt("pagesCount"));
                homePageList.setUpdateCount(json.getInt("updateCount"));
                homePageList.setNextTime(json.getString("nextTime"));
                JsonArray jsonArr = json.getJsonArray("list");

                if ((jsonArr != null) && (jsonArr.length() > 0)) {
                    HomePageListProto.HomePageList.HomePageListItem homePageListItem = null;
                    for (int i = 0; i < jsonArr.length(); i++) {
                        json = jsonArr.getJsonObject(i);
                        int type = json.getInt("type");
                        int linkType = json.getInt("linkType");
                        if (type > 23) {
                            continue;
                        }
                        if ((!FeaturedLinkOpener.isValidLinkType(linkType)) && (linkType != 0)) {
                            continue;
                        }
                        homePageListItem = new HomePageListProto.HomePageList.HomePageListItem();
                        int id = json.getInt("id");
                        if (id == 0)
                            id = -1;
                        homePageListItem.setId(id);
                        homePageListItem.setType(type);
                        homePageListItem.setAdPosId(json.getString("adPosId"));
                        homePageListItem.setAdType(json.getString("adType"));
                        homePageListItem.setAdTitle(json.getString("adTitle"));
                        homePageListItem.setTitle(json.getString("title"));
                        homePageListItem.setSummary(json.getString("summary"));
                        homePageListItem.setImage(json.getString("image"));
                        homePageListItem.setActivityId(json.getString("activityId"));
                        homePageListItem.setLinkType(json.getInt("linkType"));
                        homePageListItem.setLink(json.getString("link"));
                        homePageListItem.setListId(json.getInt("listId"));
                        homePageListItem.setViews(json.getInt("views"));
                        homePageListItem.setBgColor(json.getString("bgColor"));
                        homePageListItem.setTitleColor(json.getString("titleColor"));
                        homePageListItem.setSummaryColor(json.getString("summaryColor"));
                        homePageListItem.setEndTime(json.getString("endTime"));
                        homePageListItem.setClickCount(json.getString("clickCount"));
                        homePageListItem.setImageDescription(json.getString("imageDescription"));
                        homePageListItem.setImageAuthorId(json.getString("imageAuthorId"));
                        homePageListItem.setImageAuthor(json.getString("imageAuthor"));
                        homePageListItem.setAspectRatio(json.getString("aspectRatio"));
                        homePageListItem.setShareCount(json.getString("shareCount"));
                        homePageListItem.setPraiseCount(json.getString("praiseCount"));

                        homePageListItem.setDownloadCount(json.getString("downloadCount"));
                        homePageListItem.setShareLink(json.getString("shareLink"));
                        homePageListItem.setShareDescription(json.getString("shareDescription"));
                        homePageListItem.setActivityDescription(json.getString("activityDescription"));
                        homePageListItem.setDataType(json.getInt("dataType"));
                        homePageListItem.setAddTime(json.getString("addTime"));
                        homePageListItem.setGifType(json.getInt("gifType"));
                        homePageListItem.setGifUrl(json.getString("gifImage"));
                        homePageListItem.setNewsType(json.getInt("newsType"));
                        homePageListItem.setNewsTime(json.getString("newsTime"));
                        homePageListItem.setNewsSource(json.getString("newsSource"));
                        homePageListItem.setBrowseTimes(json.getString("browseTimes"));
                        homePageListItem.setNewsId(String.valueOf(json.getInt("newsId")));
                        homePageListItem.setLikeCount(json.getString("likeCount"));
                        homePageListItem.setImageRating(json.getInt("imageRating"));
                        homePageListItem.setRevCount(json.getString("revCount"));

                        homePageListItem.setFileType(json.getString("fileType"));
                        homePageListItem.setPacket(json.getInt("packet"));
                        homePageListItem.setCrackInfo(json.getString("crackInfo"));
                        homePageListItem.setAppType(json.getInt("appType"));
                        homePageListItem.setPkg(json.getString("pkgName"));
                        homePageListItem.setContentType(json.getInt("contentType"));
                        homePageListItem.setAdImage(json.getString("adImage"));
                        homePageListItem.setAdLinkType(json.getInt("adLinkType"));
                        homePageListItem.setAdLink(json.getString("adLink"));
                        homePageListItem.setDeveloperId(json.getString("developId"));

                        AppListProto.AppList appList = ProtoMapper.parseAppList(response, json, Integer.valueOf(params[0]).intValue());
                        if (appList.getAppCount() > 0) {
                            for (AppListItemProto.AppListItem appItem : appList.getAppList()) {
                                homePageListItem.addApp(appItem);
                            }
                        }
                        ProtoMapper.addNewsApps(homePageListItem, json);
                        ProtoMapper.addTagItems(homePageListItem, json);
                        ProtoMapper.addOptionVotes(homePageListItem, json);
                        ProtoMapper.setAppComments(homePageListItem, json);

                        // Type 9 items with an ad position id from 1000011 to 1000014 are skipped
                        if ((homePageListItem.getType() == 9) && (1000011 <= Integer.valueOf(homePageListItem.getAdPosId()).intValue() && Integer.valueOf(homePageListItem.getAdPosId()).intValue() <= 1000014)) {
                            continue;
                        }

                        if (homePageListItem.getType() == 22) {
                            if (BeldaViaUtils.isFacebookInstalled(context)) {
                                if (homePageListItem.getDataType() == 1) {
                                    headerList.addHomePageListItem(homePageListItem);
                                } else {
                                    homePageList.addHomePageListItem(homePageListItem);
                                }
                            }

                        } else if (homePageListItem.getDataType() == 1) {
                            headerList.addHomePageListItem(homePageListItem);
                        } else {
                            homePageList.addHomePageListItem(homePageListItem);
                        }
                    }

                    if (homePageList.getHomePageListItemCount() > 0) {
                        if ((params.length >= 6) && ("1".equals(params[5]))) {
                            cacheOlder(homePageList, params[5]);
                        } else if (params.length >= 6) {
                            cacheLatest(homePageList, params[5]);
                        }
                        if (params.length >= 6) {
                            CacheHelper.saveMessage(response.getCacheTime(), 1112096768L, homePageList, tag, new String[]{homePageList.getHomePageListItem(0).getAddTime(), homePageList.getHomePageListItem(homePageList.getHomePageListItemCount() - 1).getAddTime(), params[5]});
                        } else {
                            CacheHelper.saveMessage(response.getCacheTime(), 1112096768L, homePageList, tag, new String[]{homePageList.getHomePageListItem(0).getAddTime(), homePageList.getHomePageListItem(homePageList.getHomePageListItemCount() - 1).getAddTime(), null});
                        }
                    }
                    if (headerList.getHomePageListItemCount() > 0) {
                        CacheEntry cache = null;
                        if (params.length >= 6) {
                            cache = CacheHelper.getEntry("apps/dynamic_homepage/header/" + params[5]);
                        } else {
                            cache = CacheHelper.getEntry("apps/dynamic_homepage/header");
                        }
                        if (cache == null) {
                            if (params.length >= 6) {
                                CacheHelper.saveMessage("EPT", 1112096768L, headerList, "apps/dynamic_homepage/header/" + params[5]);
                            } else {
                                CacheHelper.saveMessage("EPT", 1112096768L, headerList, "apps/dynamic_homepage/header");
                            }
                        } else {
                            cache.saveWithTtl(headerList, 1112096768L);
                        }
                    }

                }
                HomePageListProto.HomePageList tmpList = new HomePageListProto.HomePageList();
                if (headerList.getHomePageListItemCount() > 0) {
                    for (int i = 0; i < headerList.getHomePageListItemCount(); i++) {
                        tmpList.addHomePageListItem(headerList.getHomePageListItem(i));
                    }
                }

                if (homePageList.getHomePageListItemCount() > 0) {
                    tmpList.setPagesCount(homePageList.getPagesCount());
                    tmpList.setUpdateCount(homePageList.getUpdateCount());
                    tmpList.setNextTime(homePageList.getNextTime());
                    for (int i = 0; i < homePageList.getHomePageListItemCount(); i++) {
                        tmpList.addHomePageListItem(homePageList.getHomePageListItem(i));
                    }
                }
                return tmpList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized static boolean cacheLatest(HomePageListProto.HomePageList prtoList, String type){
        boolean notOverlaped = false;
        if (HomeListFragment.zeroTypeDataCache == null)
            HomeListFragment.zeroTypeDataCache = new MappingCacheDataListProto.MappingCacheDataList();
        if (prtoList.getHomePageListItemList().size() > 0) {
            HomePageListProto.HomePageList.HomePageListItem first = prtoList.getHomePageListItem(0);
            HomePageListProto.HomePageList.HomePageListItem last = prtoList.getHomePageListItem(prtoList.getHomePageListItemList().size() - 1);
            String firstTime = first.getAddTime();
            String lastTime = last.getAddTime();
            String nextTime = prtoList.getNextTime();
            if (!TextUtils.isEmpty(firstTime) && !TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(nextTime)) {
                MappingCacheDataProto.MappingCacheData cacheData = new MappingCacheDataProto.MappingCacheData();
                cacheData.setMaxTimeDataId(firstTime);
                cacheData.setMinTimeDataId(lastTime);
                cacheData.setNextTimeDatatId(nextTime);
                HomeListFragment.zeroTypeDataCache.addMappingCacheData(cacheData);
                Collections.sort(HomeListFragment.zeroTypeDataCache.getMappingCacheDataList(), new MappingCacheComparator());
                if (removePending) {
                    HomeListFragment.zeroTypeDataCache.getMappingCacheDataList().remove(cacheData);
                    removePending = false;
                }

                if ("-1".equals(nextTime)) {
                    List<MappingCacheDataProto.MappingCacheData> cacheList = HomeListFragment.zeroTypeDataCache.getMappingCacheDataList();
                    int index = cacheList.indexOf(cacheData);
                    if (index >= 0 && index < cacheList.size() - 1)
                        cacheList.removeAll(cacheList.subList(index + 1, cacheList.size()));
                }
                CacheHelper.saveMessage("EPT", 1112096768L, HomeListFragment.zeroTypeDataCache, "apps/dynamic_homepage/" + type);
                notOverlaped = true;
            }
        }
        return notOverlaped;
    }

    private synchronized static boolean cacheOlder(HomePageListProto.HomePageList prtoList, String type){
        boolean notOverlaped = false;
        if (HomeListFragment.oneTypeDataCache == null)
            HomeListFragment.oneTypeDataCache = new MappingCacheDataListProto.MappingCacheDataList();
        if (prtoList.getHomePageListItemList().size() > 0) {
            HomePageListProto.HomePageList.HomePageListItem first = prtoList.getHomePageListItem(0);
            HomePageListProto.HomePageList.HomePageListItem last = prtoList.getHomePageListItem(prtoList.getHomePageListItemList().size() - 1);
            String firstTime = first.getAddTime();
            String lastTime = last.getAddTime();
            String nextTime = prtoList.getNextTime();
            if (!TextUtils.isEmpty(firstTime) && !TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(nextTime)) {
                MappingCacheDataProto.MappingCacheData cacheData = new MappingCacheDataProto.MappingCacheData();
                cacheData.setMaxTimeDataId(firstTime);
                cacheData.setMinTimeDataId(lastTime);
                cacheData.setNextTimeDatatId(nextTime);
                HomeListFragment.oneTypeDataCache.addMappingCacheData(cacheData);
                Collections.sort(HomeListFragment.oneTypeDataCache.getMappingCacheDataList(), new MaxTimeComparator());
                if (removePending) {
                    HomeListFragment.oneTypeDataCache.getMappingCacheDataList().remove(cacheData);
                    removePending = false;
                }

                if ("-1".equals(nextTime)) {
                    List<MappingCacheDataProto.MappingCacheData> cacheList = HomeListFragment.oneTypeDataCache.getMappingCacheDataList();
                    int index = cacheList.indexOf(cacheData);
                    if (index >= 0 && index < cacheList.size() - 1)
                        cacheList.removeAll(cacheList.subList(index + 1, cacheList.size()));
                }
                CacheHelper.saveMessage("EPT", 1112096768L, HomeListFragment.oneTypeDataCache, "apps/dynamic_homepage/" + type);
                notOverlaped = true;
            }
        }
        return notOverlaped;
    }

    public static MappingCacheDataListProto.MappingCacheDataList loadMappingList(String type) {
        MappingCacheDataListProto.MappingCacheDataList mappingCacheDataList = null;
        CacheEntry cache = CacheHelper.getEntry("apps/dynamic_homepage/" + type);
        if (cache != null)
            mappingCacheDataList = cache.load(MappingCacheDataListProto.MappingCacheDataList.class);
        return mappingCacheDataList == null ? new MappingCacheDataListProto.MappingCacheDataList(): mappingCacheDataList;
    }

    public static Bundle buildTimeBundle(int pageCount, MappingCacheDataListProto.MappingCacheDataList cacheList) {
        if (pageCount < 0)
            return null;
        String startTimeID = "0";
        String endTimeID = "0";
        String cacheTimeMin = "0";
        String cacheTimeMax = "0";
        if (cacheList != null && cacheList.getMappingCacheDataCount() > 0) {
            int count = cacheList.getMappingCacheDataCount();
            if (pageCount >= count)
                return null;
            MappingCacheDataProto.MappingCacheData current = cacheList.getMappingCacheData(pageCount);
            String currentNextTime = current.getNextTimeDatatId();
            startTimeID = current.getMinTimeDataId();
            if (TextUtils.isEmpty(currentNextTime) || currentNextTime.equals("-1")) {
                return null;
            } else if (pageCount == count - 1) {

                endTimeID = "-1";
                cacheTimeMin = "0";
                cacheTimeMax = "0";
            } else if (pageCount < count - 1) {
                MappingCacheDataProto.MappingCacheData next = cacheList.getMappingCacheData(pageCount +1);
                String nextNextTime = next.getNextTimeDatatId();
                cacheTimeMax = next.getMaxTimeDataId();
                cacheTimeMin = next.getMinTimeDataId();
                long currentMax = 0;
                long nextNextMax = 0;
                try {
                    currentMax = TextUtils.isEmpty(currentNextTime) ? 0 : Long.parseLong(currentNextTime);
                    nextNextMax = TextUtils.isEmpty(cacheTimeMax) ? 0 :Long.parseLong(cacheTimeMax);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (currentMax > nextNextMax) {
                    endTimeID = cacheTimeMax;
                    cacheTimeMin = "0";
                    cacheTimeMax = "0";
                } else {
                    endTimeID = nextNextTime;
                }
            } else {
                startTimeID = "0";
                endTimeID = "0";
                cacheTimeMin = "0";
                cacheTimeMax = "0";
            }
        }
        Bundle args = new Bundle();
        args.putString("HOME_START_TIME_ID", startTimeID);
        args.putString("HOME_END_TIME_ID", endTimeID);
        args.putString("HOME_CACHE_TIME_MAX", cacheTimeMax);
        args.putString("HOME_CACHE_TIME_MIN", cacheTimeMin);
        return args;
    }
}
