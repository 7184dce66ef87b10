/*
 * Fetches one page of a topic's related content and turns the JSON reply into a
 * TopicDetailsRelated proto. buildRequest sends the page and the topic id, and parseResponse hands
 * the reply to parseTopicDetailsRelated. loadFromCache reads back the same proto class that the
 * parser stores through saveToCache, so a cached copy and a fresh parse have the same shape. The
 * parser first fills the topic-level fields and a single AppDetails read from the top-level
 * object. It then adds one item per groupList entry, and each item holds its own list of apps.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.util.Date;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.utility.BeldaViaUtils;

public final class TopicDetailsRelatedLoader extends BaseRequest {

	public TopicDetailsRelatedLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params[0] is the page and params[1] the topic id. With fewer than two elements the read
		// throws ArrayIndexOutOfBoundsException before execute runs.
		return newRequest("http://api4.example", path).setPath(api).addParam("page", params[0])
				.addParam("topicId", params[1]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		// The class passed here must match what parseTopicDetailsRelated hands to saveToCache, or
		// a cached entry would not load as the same type.
		return entry.load(TopicDetailsRelatedProto.TopicDetailsRelated.class);
	}
	
	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		// path and params are passed through so the parser can give them to saveToCache along with
		// the response.
		return parseTopicDetailsRelated(res, path, params);
	}

	/**
	 * Returns null when getData is null, when it is not a JsonObject (the cast throws and the
	 * outer catch clears the result), or when any later step throws. Otherwise it returns the
	 * filled proto, whether or not it was cached.
	 */
	private static TopicDetailsRelatedProto.TopicDetailsRelated parseTopicDetailsRelated(
			ApiResponse response, String path, String... params) {
		TopicDetailsRelatedProto.TopicDetailsRelated topicDetailsRelated = null;
		try {
			JsonObject jsonTopicDetailsRelated = (JsonObject) response.getData();
			if (null != jsonTopicDetailsRelated) {
				topicDetailsRelated = new TopicDetailsRelatedProto.TopicDetailsRelated();
				topicDetailsRelated.setPagesCount(jsonTopicDetailsRelated
						.optInt("pagesCount"));
				topicDetailsRelated.setImage(jsonTopicDetailsRelated
						.optString("image"));
				topicDetailsRelated
						.setComment(jsonTopicDetailsRelated.optString("comment"));
				topicDetailsRelated
						.setTopicName(jsonTopicDetailsRelated
								.optString("topicName"));
				topicDetailsRelated
						.setSummary(jsonTopicDetailsRelated
								.optString("summary"));

				// The release time is reformatted with SHORT_DATE_FORMAT only when its length
				// picks a parser. A 19-character value goes through DATE_TIME_FORMAT, a
				// 10-character value through DATE_FORMAT, and any other length leaves the release
				// time unset.
				String releaseTime = jsonTopicDetailsRelated
						.optString("releaseTime");
				try {
					Date d = null;
					if (releaseTime.length() == 19) {
						d = BeldaViaUtils.DATE_TIME_FORMAT
								.parse(releaseTime);
					} else if (releaseTime.length() == 10) {
						d = BeldaViaUtils.DATE_FORMAT
								.parse(releaseTime);
					}
					// d is still null for lengths other than 19 or 10, so the setter is skipped.
					if (null != d) {
						topicDetailsRelated
								.setReleaseTime(BeldaViaUtils.SHORT_DATE_FORMAT
										.format(d));
					}
				} catch (ParseException e) {
					// A malformed release time is only logged here and never reaches the outer
					// catch, so the fields set before and after it are kept.
					Log.e("TopicHomeService", e.getMessage());
				}
				topicDetailsRelated.setTopicId(jsonTopicDetailsRelated
						.optInt("topicId"));
				topicDetailsRelated.setTotal(jsonTopicDetailsRelated
						.optInt("total"));
				
				// set appdetails
				AppDetailsProto.AppDetails appDetails = new AppDetailsProto.AppDetails();
				// The top-level reply object supplies both the topic fields above and the fields
				// of this one AppDetails, read from the same JSON level.
				appDetails.setId(jsonTopicDetailsRelated.optString("id"));
				appDetails.setName(jsonTopicDetailsRelated.optString("name"));
				appDetails.setAuthor(jsonTopicDetailsRelated.optString("author"));
				appDetails.setVersion(jsonTopicDetailsRelated.optString("version"));
				appDetails.setVersionCode(jsonTopicDetailsRelated.optInt("versionCode"));
				appDetails.setApkSize(jsonTopicDetailsRelated.optString("apkSize"));
				appDetails.setIconURL(jsonTopicDetailsRelated
						.optString("iconURL"));
				appDetails.setFeatureImg(jsonTopicDetailsRelated
						.optString("featureImg"));
				appDetails.setPrice(jsonTopicDetailsRelated.optString("price"));
				appDetails.setDownloadTimes(jsonTopicDetailsRelated
						.optString("downloadTimes"));
				appDetails.setDescription(jsonTopicDetailsRelated
						.optString("description"));
				appDetails.setDownloadURL(jsonTopicDetailsRelated
						.optString("downloadURL"));
				appDetails.setUpdateTime(jsonTopicDetailsRelated
						.optString("updateTime"));
				appDetails.setSignature(jsonTopicDetailsRelated
						.optString("signature"));
				appDetails.setMinSdkVersion(jsonTopicDetailsRelated
						.optInt("minSdkVersion"));
				appDetails.setBrand(jsonTopicDetailsRelated.optString("brand"));
				appDetails.setNeedGS(jsonTopicDetailsRelated.optInt("needGS"));
				
				// Star counts are keyed "1" to "5", and count and average are set only when
				// "stars" is present. For example, counts 1, 0, 0, 2 and 7 give a rating count of
				// 10, with the average left to BeldaViaUtils.computeRating.
				JsonObject jsonStars = jsonTopicDetailsRelated.optJsonObject("stars");
				if(jsonStars != null){
					int rating1 = jsonStars.optInt("1");	
					int rating2 = jsonStars.optInt("2");	
					int rating3 = jsonStars.optInt("3");	
					int rating4 = jsonStars.optInt("4");	
					int rating5 = jsonStars.optInt("5");	
					appDetails.setRatingCounts(rating1 + rating2 + rating3 +rating4 + rating5);
					appDetails.setRatingAverage(BeldaViaUtils.computeRating(rating1, rating2, rating3, rating4, rating5));
				}
				
				// mcoin and sourceType are read after the optional stars block, so they are set
				// whether or not stars was present.
				appDetails.setMCoin(jsonTopicDetailsRelated.optInt("mcoin"));
				appDetails.setSourceType(jsonTopicDetailsRelated.optInt("sourceType"));
				// Each identifierFlag element becomes one IdentifierFlag with its icon and info,
				// added in array order. A missing array adds none.
				JsonArray jsonIdentifierFlag = jsonTopicDetailsRelated
				.optJsonArray("identifierFlag");
				if(jsonIdentifierFlag != null){
					int size = jsonIdentifierFlag.length();
					JsonObject ji;
					for(int i=0; i<size; i++){
						ji = jsonIdentifierFlag.getJsonObject(i);
						AppDetailsProto.AppDetails.IdentifierFlag identifierFlag = new AppDetailsProto.AppDetails.IdentifierFlag();
						identifierFlag.setIcon(ji.optString("icon"));
						identifierFlag.setInfo(ji.optString("info"));
						appDetails.addIdentifierFlag(identifierFlag);
					}
				}
				// Attached only after its fields, rating and flags are all set.
				topicDetailsRelated.setAppDetails(appDetails);

				JsonArray jsonGroupList = jsonTopicDetailsRelated
						.optJsonArray("groupList");
				// saveToCache runs only inside this branch. A response with a missing or empty
				// groupList is still returned, but it is not cached.
				if (null != jsonGroupList && jsonGroupList.length() > 0) {
					JsonObject jsonTopicDetailsItemRelated = null;
					// Each group becomes one TopicDetailsItemRelated holding its title and its
					// apps. Groups are appended in groupList order.
					for (int i = 0; i < jsonGroupList.length(); i++) {
						jsonTopicDetailsItemRelated = jsonGroupList.getJsonObject(i);
						TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated topicDetailsItemRelated = new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated();

						topicDetailsItemRelated
								.setTitle(jsonTopicDetailsItemRelated
										.optString("title"));
						JsonArray jsonAppList = jsonTopicDetailsItemRelated
								.optJsonArray("appList");
						// A group whose appList is missing or empty is still added below, just
						// with no app entries.
						if (null != jsonAppList && jsonAppList.length() > 0) {
							JsonObject jsonTopicDetailsAppDetails = null;
							for (int j = 0; j < jsonAppList.length(); j++) {

								// Each app entry wraps an isNew flag and an AppDetails built from
								// the same JSON object. Unlike the top-level AppDetails, this one
								// also reads overview, whatsNew and certificationFlag.
								TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails topicDetailsAppDetails = new TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsAppDetails();
								jsonTopicDetailsAppDetails = jsonAppList
										.getJsonObject(j);
								topicDetailsAppDetails.setIsNew(jsonTopicDetailsAppDetails.optBoolean("isNew"));
								// 添加application
								AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
								app.setId(jsonTopicDetailsAppDetails.optString("id"));
								app.setName(jsonTopicDetailsAppDetails.optString("name"));
								app.setAuthor(jsonTopicDetailsAppDetails.optString("author"));
								app.setVersion(jsonTopicDetailsAppDetails.optString("version"));
								app.setVersionCode(jsonTopicDetailsAppDetails.optInt("versionCode"));
								app.setApkSize(jsonTopicDetailsAppDetails
										.optString("apkSize"));
								app.setIconURL(jsonTopicDetailsAppDetails
										.optString("iconURL"));
								app.setFeatureImg(jsonTopicDetailsAppDetails
										.optString("featureImg"));
								app.setPrice(jsonTopicDetailsAppDetails
										.optString("price"));
								app.setDownloadTimes(jsonTopicDetailsAppDetails
										.optString("downloadTimes"));
								app.setDescription(jsonTopicDetailsAppDetails
										.optString("description"));
								app.setDownloadURL(jsonTopicDetailsAppDetails
										.optString("downloadURL"));
								app.setUpdateTime(jsonTopicDetailsAppDetails
										.optString("updateTime"));
								app.setSignature(jsonTopicDetailsAppDetails
										.optString("signature"));
								app.setMinSdkVersion(jsonTopicDetailsAppDetails
										.optInt("minSdkVersion"));
								app.setBrand(jsonTopicDetailsAppDetails
										.optString("brand"));
								app.setNeedGS(jsonTopicDetailsAppDetails
										.optInt("needGS"));
								app.setOverview(jsonTopicDetailsAppDetails
										.optString("overview"));
								app.setWhatsNew(jsonTopicDetailsAppDetails
										.optString("whatsNew"));
								app.setCertificationFlag(jsonTopicDetailsAppDetails.optInt("certificationFlag"));
								
								// This uses the same star handling as the top-level AppDetails.
								// The five counts are summed and averaged only when this app has
								// its own stars object.
								JsonObject jsonStars2 = jsonTopicDetailsAppDetails.optJsonObject("stars");
								if(jsonStars2!=null){
									int rating1 = jsonStars2.optInt("1");	
									int rating2 = jsonStars2.optInt("2");	
									int rating3 = jsonStars2.optInt("3");	
									int rating4 = jsonStars2.optInt("4");	
									int rating5 = jsonStars2.optInt("5");	
									app.setRatingCounts(rating1 + rating2 + rating3 +rating4 + rating5);
									app.setRatingAverage(BeldaViaUtils.computeRating(rating1, rating2, rating3, rating4, rating5));
								}
								
								app.setMCoin(jsonTopicDetailsAppDetails.optInt("mcoin"));
								app.setSourceType(jsonTopicDetailsAppDetails.optInt("sourceType"));
								JsonArray appIdentifierFlag = jsonTopicDetailsAppDetails
								.optJsonArray("identifierFlag");
								// Flags are added for this app in array order. The loop uses k
								// because i and j are already declared in the enclosing loops, and
								// Java does not allow redeclaring them.
								if(appIdentifierFlag != null){
									int size = appIdentifierFlag.length();
									JsonObject ji;
									for(int k=0; k<size; k++){
										ji = appIdentifierFlag.getJsonObject(k);
										AppDetailsProto.AppDetails.IdentifierFlag identifierFlag = new AppDetailsProto.AppDetails.IdentifierFlag();
										identifierFlag.setIcon(ji.optString("icon"));
										identifierFlag.setInfo(ji.optString("info"));
										app.addIdentifierFlag(identifierFlag);
									}
								}
								topicDetailsAppDetails.setApp(app);
								topicDetailsItemRelated
										.addTopicAppDetails(topicDetailsAppDetails);
							}
						}
						// The group is added even when it holds no apps.
						topicDetailsRelated
								.addTopicDetailsItem(topicDetailsItemRelated);
					}
					// success
					saveToCache(response, topicDetailsRelated, path,
							params);
				}
			}
		} catch (Exception e) {
			// Clearing the result here means a failure anywhere above yields null, and no cache
			// write happens because saveToCache is the last step.
			e.printStackTrace();
			topicDetailsRelated = null;
		}
		return topicDetailsRelated;
	}
}
