/*
 * Loads one page of an icon-style topic. buildRequest sends page and topicId from the first two
 * filters. parseTopicIcons builds a TopicDetailsIcon holding the topic header, a formatted release
 * date and one item per groupList entry. Each item has a title, an isNew flag and, when its
 * appList has entries, an AppDetailsList of fully mapped apps. loadFromCache reads a stored
 * TopicDetailsIcon, and the result is cached only when groupList is non-empty.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.util.Date;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.protobuf.AppDetailsListProto;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsIconProto;

public final class TopicIconRequest extends BaseRequest {

    public TopicIconRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        // attributes are ignored; this reads whatever TopicDetailsIcon the cache entry holds.
        return cache.load(TopicDetailsIconProto.TopicDetailsIcon.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters){
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // filters[0] is the page and filters[1] the topic id; with fewer than two filters this
        // throws ArrayIndexOutOfBoundsException.
        return request.setPath(path)
                      .addParam("page", filters[0])
                      .addParam("topicId", filters[1]).execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseTopicIcons(response, domain, filters);
    }

    private static TopicDetailsIconProto.TopicDetailsIcon parseTopicIcons(ApiResponse response, String domain, String ... filters) {
        TopicDetailsIconProto.TopicDetailsIcon topicIcon = null;
        try {
            JsonObject jsonObj = (JsonObject) response.getData();
            if (jsonObj != null) {
                topicIcon = new TopicDetailsIconProto.TopicDetailsIcon();
                topicIcon.setPagesCount(jsonObj.getInt("pagesCount"));
                topicIcon.setImage(jsonObj.getString("image"));
                topicIcon.setTopicName(jsonObj.getString("topicName"));
                topicIcon.setSummary(jsonObj.getString("summary"));

                // This read sits outside the inner try, so if it throws, only the outer catch
                // handles it and the whole topic becomes null. A null value makes the length check
                // below throw NullPointerException, which the inner catch does not handle.
                String timeStampStringFJVer = jsonObj.getString("releaseTime");
                // Only ParseException is caught here, so a malformed date of the right length just
                // logs, and parsing goes on with the topic id.
                try {
                    Date timeStamp = null;
                    // A 19-character value is read with DATE_TIME_FORMAT and a 10-character one
                    // with DATE_FORMAT. Other lengths leave timeStamp null and the release time unset.
                    if (timeStampStringFJVer.length() == 19) {
                        timeStamp = BeldaViaUtils.DATE_TIME_FORMAT.parse(timeStampStringFJVer);
                    } else if (timeStampStringFJVer.length() == 10) {
                        timeStamp = BeldaViaUtils.DATE_FORMAT.parse(timeStampStringFJVer);
                    }
                    if (timeStamp != null) {
                        // Whichever input format matched, the stored value is the
                        // SHORT_DATE_FORMAT rendering of the parsed Date.
                        topicIcon.setReleaseTime(BeldaViaUtils.SHORT_DATE_FORMAT.format(timeStamp));
                    }
                } catch (ParseException e) {
                    // The log tag is TopicHomeService, so these errors appear under that tag
                    // rather than under this class's name.
                    Log.e("TopicHomeService", e.getMessage());
                }
                topicIcon.setTopicId(jsonObj.getInt("topicId"));
                topicIcon.setTotal(jsonObj.getInt("total"));

                JsonArray groupList = jsonObj.getJsonArray("groupList");
                // A missing or empty groupList returns the header-only topic and skips
                // saveToCache.
                if (groupList != null && groupList.length() > 0) {
                    for (int i = 0; i < groupList.length(); i++) {
                        TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon item = new TopicDetailsIconProto.TopicDetailsIcon.TopicDetailsItemIcon();
                        JsonObject itemObj = groupList.getJsonObject(i);
                        item.setTitle(itemObj.getString("title"));
                        item.setIsNew(itemObj.getBoolean("isNew"));

                        JsonArray appList = itemObj.getJsonArray("appList");
                        // An item whose appList is missing or empty gets no app list but is still
                        // added to the topic.
                        if (appList != null && appList.length() > 0) {
                            // One AppDetailsList is built per group, collecting the apps in
                            // appList order.
                            AppDetailsListProto.AppDetailsList apps = new AppDetailsListProto.AppDetailsList();
                            for (int j = 0; j < appList.length(); j++) {
                                // Each app is mapped field by field from appObj, with the same
                                // fields and order as the items in TopicCommentRequest.
                                AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
                                JsonObject appObj = appList.getJsonObject(j);
                                app.setId(appObj.getString("id"));
                                app.setName(appObj.getString("name"));
                                app.setAuthor(appObj.getString("author"));
                                app.setVersion(appObj.getString("version"));
                                app.setVersionCode(appObj.getInt("versionCode"));
                                app.setApkSize(appObj.getString("apkSize"));
                                app.setIconURL(appObj.getString("iconURL"));
                                app.setFeatureImg(appObj.getString("featureImg"));
                                app.setPrice(appObj.getString("price"));
                                app.setDownloadTimes(appObj.getString("downloadTimes"));
                                app.setDescription(appObj.getString("description"));
                                app.setDownloadURL(appObj.getString("downloadURL"));
                                app.setUpdateTime(appObj.getString("updateTime"));
                                app.setSignature(appObj.getString("signature"));
                                app.setMinSdkVersion(appObj.getInt("minSdkVersion"));
                                app.setBrand(appObj.getString("brand"));
                                app.setNeedGS(appObj.getInt("needGS"));
                                app.setOverview(appObj.getString("overview"));
                                app.setWhatsNew(appObj.getString("whatsNew"));
                                app.setCertificationFlag(appObj.getInt("certificationFlag"));
                                // The five counts under stars are added for the rating count; for
                                // example, 4, 3, 2, 1 and 0 give 10. The same values go to
                                // BeldaViaUtils.computeRating, and a missing stars object leaves
                                // both rating fields unset.
                                JsonObject starObj = appObj.getJsonObject("stars");
                                if (starObj != null) {
                                    int five = starObj.getInt("1");
                                    int four = starObj.getInt("2");
                                    int three = starObj.getInt("3");
                                    int two = starObj.getInt("4");
                                    int one = starObj.getInt("5");
                                    int total = five + four + three + two + one;
                                    app.setRatingCounts(total);
                                    app.setRatingAverage(BeldaViaUtils
                                            .computeRating(five, four, three, two, one));
                                }
                                app.setMCoin(appObj.getInt("mcoin"));
                                app.setSourceType(appObj.getInt("sourceType"));
                                // Each identifierFlag entry becomes one IdentifierFlag with its
                                // icon and info, kept in array order; a missing array adds none.
                                JsonArray identifierFlag = appObj.getJsonArray("identifierFlag");
                                if (identifierFlag != null) {
                                    int len = identifierFlag.length();
                                    for (int index = 0; index < len; index++) {
                                        JsonObject ide = identifierFlag.getJsonObject(index);
                                        AppDetailsProto.AppDetails.IdentifierFlag idObject = new AppDetailsProto.AppDetails.IdentifierFlag();
                                        idObject.setIcon(ide.getString("icon"));
                                        idObject.setInfo(ide.getString("info"));
                                        app.addIdentifierFlag(idObject);
                                    }
                                }
                                apps.addApp(app);
                            }
                            item.setAppList(apps);
                        }
                        // Items are added in groupList order, so the topic keeps the server's
                        // ordering.
                        topicIcon.addTopicDetailsItem(item);
                    }

                    // save cache
                    saveToCache(response, topicIcon, domain, filters);
                }
            }
        } catch (Exception e) {
        	// Any other exception, whether from the JSON reads, the mapping or saveToCache,
        	// discards the topic and returns null.
        	e.printStackTrace();
        	topicIcon = null;
        }
        return topicIcon;
    }

}
