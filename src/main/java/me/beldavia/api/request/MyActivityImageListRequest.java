/*
 * Fetches one page of images in an activity from image/activity/image_list. buildRequest sends
 * sort, pick and page, adding activityId only when one is given. parseResponse turns each
 * imgActivityList entry into image details through ProtoMapper and caches the list. loadFromCache
 * reads the list back as a MyActivityImageList.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.text.TextUtils;

import me.beldavia.request.ApiRequest;
import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.MyActivityImageListProto;

public final class MyActivityImageListRequest
  extends BaseRequest
{
  private MyActivityImageListRequest(Context context, String path)
  {
    super(context, path);
  }
  
  /**
   * The constructor is private, so callers build the request here, with the path fixed.
   */
  public static MyActivityImageListRequest create(Context context)
  {
    return new MyActivityImageListRequest(context, "image/activity/image_list");
  }
  
  private static MyActivityImageListProto.MyActivityImageList parseImageList(ApiResponse response, String path, String... args)
  {
    MyActivityImageListProto.MyActivityImageList imageList = new MyActivityImageListProto.MyActivityImageList();
    try
    {
      JsonObject json = (JsonObject)response.getData();
      // A null data object throws here, so the method returns null and nothing is cached.
      imageList.setPagesCount(json.getInt("pagesCount"));
      JsonArray images = json.getJsonArray("imgActivityList");
      // Without imgActivityList, nothing is cached and null is returned, even though pagesCount
      // was read.
      if (images != null)
      {
        for (int i = 0; i < images.length(); i++) {
          imageList.addActivityImage(ProtoMapper.toImageDetails(images.getJsonObject(i)));
        }
        saveToCache(response, imageList, path, args);
        return imageList;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected final ApiResponse buildRequest(String prefix, String path, String... args)
  {
    ApiRequest request = newRequest("https://api.appmarket.example", prefix);
    // args layout is [0] activityId, [1] sort, [2] pick, [3] page. All four slots must
    // exist even when activityId is empty.
    request.setPath(path).addParam("sort", args[1]).addParam("pick", args[2]).addParam("page", args[3]);
    // For a null or empty activityId, no activityId parameter is sent at all, rather than an empty
    // one.
    if (!TextUtils.isEmpty(args[0])) {
      request.addParam("activityId", args[0]);
    }
    return request.execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry entry, String[] args)
  {
    return entry.load(MyActivityImageListProto.MyActivityImageList.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse response, String path, String[] args)
  {
    return parseImageList(response, path, args);
  }
}
