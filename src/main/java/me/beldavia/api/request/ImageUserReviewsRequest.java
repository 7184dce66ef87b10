package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageUserReviewsListProto;
import me.beldavia.protobuf.ImageUserReviewsListProto;

/**
 * Request for a page of user reviews of images. Nothing here is served from cache: loadFromCache
 * always returns null and parseUserReviews never saves a result.
 */
public final class ImageUserReviewsRequest
  extends BaseRequest
{
  public ImageUserReviewsRequest(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
  }
  
  /**
   * Maps the response's JSON data object to an ImageUserReviewsList. Returns null when the data
   * object is missing or any read throws. A missing "revList" still gives a list, with only
   * pagesCount set.
   */
  private static ImageUserReviewsListProto.ImageUserReviewsList parseUserReviews(ApiResponse paramApiResponse)
  {
    ImageUserReviewsListProto.ImageUserReviewsList localImageUserReviewsList;
    try
    {
      JsonObject localJsonObject = (JsonObject)paramApiResponse.getData();
      if (localJsonObject != null)
      {
        localImageUserReviewsList = new ImageUserReviewsListProto.ImageUserReviewsList();
        localImageUserReviewsList.setPagesCount(localJsonObject.getInt("pagesCount"));
        JsonArray localJsonArray = localJsonObject.getJsonArray("revList");
        if (localJsonArray != null)
        {
          for (int i = 0; i < localJsonArray.length(); i++)
          {
            ImageUserReviewsListProto.ImageUserReviewsList.UserReviews localUserReviews = new ImageUserReviewsListProto.ImageUserReviewsList.UserReviews();
            JsonObject localReviewObject = localJsonArray.getJsonObject(i);
            localUserReviews.setRevId(localReviewObject.getString("revId"));
            localUserReviews.setImageId(localReviewObject.getString("imageId"));
            localUserReviews.setImgUrlSmall(localReviewObject.getString("imgUrlSmall"));
            localUserReviews.setUserId(localReviewObject.getString("userId"));
            localUserReviews.setUserName(localReviewObject.getString("userName"));
            localUserReviews.setReplyRevId(localReviewObject.getString("replyRevId"));
            localUserReviews.setReplyUserId(localReviewObject.getString("replyUserId"));
            localUserReviews.setReplyUserName(localReviewObject.getString("replyUserName"));
            localUserReviews.setRev(localReviewObject.getString("rev"));
            localUserReviews.setRevTime(localReviewObject.getString("revTime"));
            localUserReviews.setRevScore(localReviewObject.getString("revScore"));
            // revType is the only review field read as an int; every other field is kept as a
            // string.
            localUserReviews.setRevType(localReviewObject.getInt("revType"));
            localImageUserReviewsList.addUserreviews(localUserReviews);
          }
        }
      }
      else
      {
        localImageUserReviewsList = null;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localImageUserReviewsList = null;
    }
    return localImageUserReviewsList;
  }
  
  @Override
  protected final ApiResponse buildRequest(String paramString1, String paramString2, String... paramVarArgs)
  {
    // paramVarArgs needs at least four entries, in this order: userId, userName, page,
    // revListType. Fewer entries throw ArrayIndexOutOfBoundsException before any request is sent.
    return newRequest("https://api.appmarket.example", paramString1).setPath(paramString2).addParam("userId", paramVarArgs[0]).addParam("userName", paramVarArgs[1]).addParam("page", paramVarArgs[2]).addParam("revListType", paramVarArgs[3]).execute();
  }
  
  @Override
  protected final boolean isValidResponse(ApiResponse paramApiResponse)
  {
    // Results count as present if the base check passes or the response reports a result count
    // above zero; a count of zero or less gives false.
    boolean bool2 = super.isValidResponse(paramApiResponse);
    boolean bool1 = bool2;
    if (!bool2) {
      if (paramApiResponse.getStatusCode() > 0) {
        bool1 = true;
      } else {
        bool1 = false;
      }
    }
    return bool1;
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry paramCacheEntry, String[] paramArrayOfString)
  {
    return null;
  }
  
  @Override
  protected final Object parseResponse(ApiResponse paramApiResponse, String paramString, String[] paramArrayOfString)
  {
    return parseUserReviews(paramApiResponse);
  }
}
