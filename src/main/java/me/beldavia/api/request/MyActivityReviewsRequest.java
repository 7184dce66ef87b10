package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.protobuf.MyActivityReviewsListProto;

/**
 * Request for the reviews of an activity. Results are written to cache, but loadFromCache always
 * returns null, so this request never reads them back.
 */
public final class MyActivityReviewsRequest
  extends BaseRequest
{
  private MyActivityReviewsRequest(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
  }
  
  public static MyActivityReviewsRequest create(Context paramContext)
  {
    return new MyActivityReviewsRequest(paramContext, "image/activity/rev_list");
  }
  
  /**
   * Returns null when the data object is missing or any read throws. A missing "revList" still
   * caches and returns a list holding only pagesCount and revCount.
   */
  private static MyActivityReviewsListProto.MyActivityReviewsList parseReviews(ApiResponse paramApiResponse, String paramString, String... paramVarArgs)
  {
    MyActivityReviewsListProto.MyActivityReviewsList localMyActivityReviewsList;
    try
    {
      JsonObject localJsonObject = (JsonObject)paramApiResponse.getData();
      if (localJsonObject != null)
      {
        localMyActivityReviewsList = new MyActivityReviewsListProto.MyActivityReviewsList();
        localMyActivityReviewsList.setPagesCount(localJsonObject.getInt("pagesCount"));
        // revCount is read as a long and is separate from the number of reviews on this page.
        localMyActivityReviewsList.setRevCount(String.valueOf(localJsonObject.getLong("revCount")));
        JsonArray localJsonArray = localJsonObject.getJsonArray("revList");
        if (localJsonArray != null)
        {
          for (int i = 0; i < localJsonArray.length(); i++)
          {
            MyActivityReviewsListProto.MyActivityReviewsList.Review localReview = new MyActivityReviewsListProto.MyActivityReviewsList.Review();
            JsonObject localReviewObject = localJsonArray.getJsonObject(i);
            localReview.setRev(localReviewObject.getString("rev"));
            localReview.setRevId(localReviewObject.getString("revId"));
            localReview.setUserName(localReviewObject.getString("userName"));
            localReview.setUserId(localReviewObject.getString("userId"));
            localReview.setRevTime(localReviewObject.getString("revTime"));
            localMyActivityReviewsList.addReview(localReview);
          }
        }
        saveToCache(paramApiResponse, localMyActivityReviewsList, paramString, paramVarArgs);
      }
      else
      {
        localMyActivityReviewsList = null;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localMyActivityReviewsList = null;
    }
    return localMyActivityReviewsList;
  }
  
  @Override
  protected final ApiResponse buildRequest(String paramString1, String paramString2, String... paramVarArgs)
  {
    // paramVarArgs needs activityId and then page.
    return newRequest("https://api.appmarket.example", paramString1).setPath(paramString2).addParam("activityId", paramVarArgs[0]).addParam("page", paramVarArgs[1]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry paramCacheEntry, String[] paramArrayOfString)
  {
    return null;
  }
  
  @Override
  protected final Object parseResponse(ApiResponse paramApiResponse, String paramString, String[] paramArrayOfString)
  {
    return parseReviews(paramApiResponse, paramString, paramArrayOfString);
  }
}
