/*
 * Fetches one page of image user reviews through the BaseRequest hooks. buildRequest sends the
 * user and paging parameters, isValidResponse decides whether a response is usable, and
 * parseResponse maps the JSON into an ImageUserReviewsList. Each revList entry becomes a
 * UserReviews with its ids, user and reply names, text, time, score and type.
 */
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
  /**
   * Unlike the other requests here, which fix their path in a create method, this one takes its
   * path from the caller.
   */
  public ImageUserReviewsRequest(Context context, String path)
  {
    super(context, path);
  }
  
  /**
   * Returns null when the data is not a JSON object or when any read throws. Because the try
   * covers the whole loop, one bad review discards the whole page, not just that entry.
   */
  private static ImageUserReviewsListProto.ImageUserReviewsList parseUserReviews(ApiResponse response)
  {
    ImageUserReviewsListProto.ImageUserReviewsList reviewsList;
    try
    {
      JsonObject json = (JsonObject)response.getData();
      if (json != null)
      {
        reviewsList = new ImageUserReviewsListProto.ImageUserReviewsList();
        reviewsList.setPagesCount(json.getInt("pagesCount"));
        JsonArray revList = json.getJsonArray("revList");
        // A missing revList still yields a list holding the page count and no reviews.
        if (revList != null)
        {
          for (int i = 0; i < revList.length(); i++)
          {
            ImageUserReviewsListProto.ImageUserReviewsList.UserReviews review = new ImageUserReviewsListProto.ImageUserReviewsList.UserReviews();
            JsonObject reviewJson = revList.getJsonObject(i);
            review.setRevId(reviewJson.getString("revId"));
            review.setImageId(reviewJson.getString("imageId"));
            review.setImgUrlSmall(reviewJson.getString("imgUrlSmall"));
            review.setUserId(reviewJson.getString("userId"));
            review.setUserName(reviewJson.getString("userName"));
            review.setReplyRevId(reviewJson.getString("replyRevId"));
            review.setReplyUserId(reviewJson.getString("replyUserId"));
            review.setReplyUserName(reviewJson.getString("replyUserName"));
            review.setRev(reviewJson.getString("rev"));
            review.setRevTime(reviewJson.getString("revTime"));
            review.setRevScore(reviewJson.getString("revScore"));
            review.setRevType(reviewJson.getInt("revType"));
            reviewsList.addUserreviews(review);
          }
        }
      }
      else
      {
        reviewsList = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      reviewsList = null;
    }
    return reviewsList;
  }
  
  @Override
  protected final ApiResponse buildRequest(String prefix, String path, String... args)
  {
    // args needs at least four entries, in this order: userId, userName, page,
    // revListType. Fewer entries throw ArrayIndexOutOfBoundsException before any request is sent.
    return newRequest("https://api.appmarket.example", prefix).setPath(path).addParam("userId", args[0]).addParam("userName", args[1]).addParam("page", args[2]).addParam("revListType", args[3]).execute();
  }
  
  @Override
  protected final boolean isValidResponse(ApiResponse response)
  {
    // A response the base check rejects is still accepted when its status code is positive.
    // Example: status 3 gives true, while status 0 or -1 gives false.
    boolean baseValid = super.isValidResponse(response);
    boolean valid = baseValid;
    if (!baseValid) {
      if (response.getStatusCode() > 0) {
        valid = true;
      } else {
        valid = false;
      }
    }
    return valid;
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry entry, String[] args)
  {
    return null;
  }
  
  @Override
  protected final Object parseResponse(ApiResponse response, String path, String[] args)
  {
    return parseUserReviews(response);
  }
}
