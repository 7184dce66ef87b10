/*
 * Loads one page of a topic's comment feed. buildRequest sends page and topicId from the first two
 * filters. parseTopicComments builds a TopicDetailsComment with the topic header, a formatted
 * release date and one item per groupList entry; each item carries an isNew flag, image, comment
 * text and a fully mapped AppDetails. loadFromCache reads a stored TopicDetailsComment, and the
 * parsed result is saved to the cache only when groupList has entries.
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
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsCommentProto;

public final class TopicCommentRequest extends BaseRequest {
    public TopicCommentRequest(Context context, String cachePath) {
        super(context, cachePath);
    }

    @Override
    protected final Object loadFromCache(CacheEntry cache, String[] attributes) {
        // attributes are ignored; this reads whatever TopicDetailsComment the cache entry holds.
        return cache.load(TopicDetailsCommentProto.TopicDetailsComment.class);
    }

    @Override
    protected final ApiResponse buildRequest(String domain, String path, String... filters){
        ApiRequest request = newRequest("https://api4.store.example", domain);
        // filters[0] is the page and filters[1] the topic id; fewer than two filters throws
        // ArrayIndexOutOfBoundsException.
        return request.setPath(path)
                      .addParam("page", filters[0])
                      .addParam("topicId", filters[1]).execute();
    }

    @Override
    protected final Object parseResponse(ApiResponse response, String domain, String[] filters) {
        return parseTopicComments(response, domain, filters);
    }

    private static TopicDetailsCommentProto.TopicDetailsComment parseTopicComments(ApiResponse response, String domain, String ... filters) {
        TopicDetailsCommentProto.TopicDetailsComment topicComment = null;
        try {
            JsonObject jsonObj = (JsonObject) response.getData();
            if (jsonObj != null) {
                topicComment = new TopicDetailsCommentProto.TopicDetailsComment();
                topicComment.setPagesCount(jsonObj.getInt("pagesCount"));
                topicComment.setTopicName(jsonObj.getString("topicName"));
                topicComment.setSummary(jsonObj.getString("summary"));

                // A missing releaseTime leaves the release time unset.
                String timeStampStringFJVer = jsonObj.optString("releaseTime");
                // The date parsing has its own try, so a malformed date only logs an error and the
                // rest of the topic is still read.
                try {
                    Date timeStamp = null;
                    // A 19-character value is read with DATE_TIME_FORMAT and a 10-character one
                    // with DATE_FORMAT. Any other length leaves the release time unset.
                    if (timeStampStringFJVer.length() == 19) {
                        timeStamp = BeldaViaUtils.DATE_TIME_FORMAT.parse(timeStampStringFJVer);
                    } else if (timeStampStringFJVer.length() == 10) {
                        timeStamp = BeldaViaUtils.DATE_FORMAT.parse(timeStampStringFJVer);
                    }
                    // Whichever input format matched, the stored release time is the
                    // SHORT_DATE_FORMAT rendering of the parsed Date.
                    if (timeStamp != null) {
                        topicComment.setReleaseTime(BeldaViaUtils.SHORT_DATE_FORMAT.format(timeStamp));
                    }
                } catch (ParseException e) {
                    // The log tag is TopicHomeService, so these errors appear under that tag
                    // rather than under this class's name.
                    Log.e("TopicHomeService", e.getMessage());
                }
                // If any of these reads throws, the outer catch discards the whole topic and
                // returns null.
                topicComment.setTopicId(jsonObj.getInt("topicId"));
                topicComment.setTotal(jsonObj.getInt("total"));

                JsonArray groupList = jsonObj.getJsonArray("groupList");
                // An empty or missing groupList returns the header-only topic without caching it.
                if (groupList != null && groupList.length() > 0) {
                    for (int i = 0; i < groupList.length(); i++) {
                        // Each group entry holds the item fields and the app fields side by side
                        // at the same level of itemObj.
                        TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment item = new TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment();
                        JsonObject itemObj = groupList.getJsonObject(i);
                        item.setIsNew(itemObj.getBoolean("isNew"));
                        item.setImage(itemObj.getString("image"));
                        item.setComment(itemObj.getString("comment"));

                        // A new AppDetails is built for each entry from the same itemObj, setting
                        // id, name, version, size, URLs, text and flags field by field with no
                        // shared mapper.
                        AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
                        app.setId(itemObj.getString("id"));
                        app.setName(itemObj.getString("name"));
                        app.setAuthor(itemObj.getString("author"));
                        app.setVersion(itemObj.getString("version"));
                        app.setVersionCode(itemObj.getInt("versionCode"));
                        app.setApkSize(itemObj.getString("apkSize"));
                        app.setIconURL(itemObj.getString("iconURL"));
                        app.setFeatureImg(itemObj.getString("featureImg"));
                        app.setPrice(itemObj.getString("price"));
                        app.setDownloadTimes(itemObj.getString("downloadTimes"));
                        app.setDescription(itemObj.getString("description"));
                        app.setDownloadURL(itemObj.getString("downloadURL"));
                        app.setUpdateTime(itemObj.getString("updateTime"));
                        app.setSignature(itemObj.getString("signature"));
                        app.setMinSdkVersion(itemObj.getInt("minSdkVersion"));
                        app.setBrand(itemObj.getString("brand"));
                        app.setNeedGS(itemObj.getInt("needGS"));
                        app.setOverview(itemObj.getString("overview"));
                        app.setWhatsNew(itemObj.getString("whatsNew"));
                        app.setCertificationFlag(itemObj.getInt("certificationFlag"));
                        // The five counts under stars are added for the rating count; for example,
                        // 4, 3, 2, 1 and 0 give 10. The same values go to
                        // BeldaViaUtils.computeRating, and a missing stars object leaves both
                        // rating fields unset.
                        JsonObject starObj = itemObj.getJsonObject("stars");
                        if (starObj != null) {
                            int five = starObj.getInt("1");
                            int four = starObj.getInt("2");
                            int three = starObj.getInt("3");
                            int two = starObj.getInt("4");
                            int one = starObj.getInt("5");
                            int total = five + four + three + two + one;
                            app.setRatingCounts(total);
                            app.setRatingAverage(BeldaViaUtils.computeRating(five, four, three, two, one));
                        }
                        app.setMCoin(itemObj.getInt("mcoin"));
                        app.setSourceType(itemObj.getInt("sourceType"));
                        // Each identifierFlag entry becomes one IdentifierFlag with its icon and
                        // info, kept in array order; a missing array adds none.
                        JsonArray identifierFlag = itemObj.getJsonArray("identifierFlag");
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
                        // Items are added in groupList order, so the topic keeps the server's
                        // ordering.
                        item.setApp(app);
                        topicComment.addTopicDetailsItem(item);
                    }

                    // save cache
                    saveToCache(response, topicComment, domain, filters);
                }
            }
        } catch (Exception e) {
        	// Any exception in the mapping or in saveToCache discards the partly built topic and
        	// returns null.
        	e.printStackTrace();
        	topicComment = null;
        }
        return topicComment;
    }
}
