/*
 * Fetches one page of reviews for an activity from image/activity/rev_list and maps them into a
 * MyActivityReviewsList. buildRequest sends the activity id and page. parseResponse reads the page
 * count, the total review count and, for each revList entry, the text, id, user name, user id and
 * time, then saves the list to cache.
 */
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
  private MyActivityReviewsRequest(Context context, String path)
  {
    super(context, path);
  }
  
  public static MyActivityReviewsRequest create(Context context)
  {
    // The constructor is private, so this factory is the only way in, and it fixes the path.
    return new MyActivityReviewsRequest(context, "image/activity/rev_list");
  }
  
  private static MyActivityReviewsListProto.MyActivityReviewsList parseReviews(ApiResponse response, String path, String... args)
  {
    MyActivityReviewsListProto.MyActivityReviewsList reviewsList;
    try
    {
      JsonObject json = (JsonObject)response.getData();
      if (json != null)
      {
        reviewsList = new MyActivityReviewsListProto.MyActivityReviewsList();
        reviewsList.setPagesCount(json.getInt("pagesCount"));
        // revCount is read as a long and stored as its decimal text, so a count of 1234 becomes
        // "1234".
        reviewsList.setRevCount(String.valueOf(json.getLong("revCount")));
        JsonArray revList = json.getJsonArray("revList");
        // A missing revList still caches and returns the list with its counts and no reviews. The
        // image list requests instead return null in that case.
        if (revList != null)
        {
          for (int i = 0; i < revList.length(); i++)
          {
            MyActivityReviewsListProto.MyActivityReviewsList.Review review = new MyActivityReviewsListProto.MyActivityReviewsList.Review();
            JsonObject reviewJson = revList.getJsonObject(i);
            review.setRev(reviewJson.getString("rev"));
            review.setRevId(reviewJson.getString("revId"));
            review.setUserName(reviewJson.getString("userName"));
            review.setUserId(reviewJson.getString("userId"));
            review.setRevTime(reviewJson.getString("revTime"));
            reviewsList.addReview(review);
          }
        }
        // saveToCache runs only after every review has parsed, so a failure partway leaves nothing
        // cached.
        saveToCache(response, reviewsList, path, args);
      }
      else
      {
        reviewsList = null;
      }
    }
    catch (Exception e)
    {
      // Any read failure, whether from the cast or from a single review, returns null for the
      // whole page.
      e.printStackTrace();
      reviewsList = null;
    }
    return reviewsList;
  }
  
  @Override
  protected final ApiResponse buildRequest(String prefix, String path, String... args)
  {
    // args needs activityId and then page.
    return newRequest("https://api.appmarket.example", prefix).setPath(path).addParam("activityId", args[0]).addParam("page", args[1]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry entry, String[] args)
  {
    return null;
  }
  
  @Override
  protected final Object parseResponse(ApiResponse response, String path, String[] args)
  {
    return parseReviews(response, path, args);
  }
}
