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

/**
 * Request for the images of an activity. It is built only through create(), which fixes the path
 * to "image/activity/image_list".
 */
public final class MyActivityImageListRequest
  extends BaseRequest
{
  private MyActivityImageListRequest(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
  }
  
  public static MyActivityImageListRequest create(Context paramContext)
  {
    return new MyActivityImageListRequest(paramContext, "image/activity/image_list");
  }
  
  /**
   * Follows the upload-list pattern. Returns null on a missing "imgActivityList", a null data
   * object or any mapping failure. The cache is written only once the whole list has mapped.
   */
  private static MyActivityImageListProto.MyActivityImageList parseImageList(ApiResponse paramApiResponse, String paramString, String... paramVarArgs)
  {
    MyActivityImageListProto.MyActivityImageList localMyActivityImageList = new MyActivityImageListProto.MyActivityImageList();
    try
    {
      JsonObject localJsonObject = (JsonObject)paramApiResponse.getData();
      localMyActivityImageList.setPagesCount(localJsonObject.getInt("pagesCount"));
      JsonArray localJsonArray = localJsonObject.getJsonArray("imgActivityList");
      if (localJsonArray != null)
      {
        for (int i = 0; i < localJsonArray.length(); i++) {
          localMyActivityImageList.addActivityImage(ProtoMapper.toImageDetails(localJsonArray.getJsonObject(i)));
        }
        saveToCache(paramApiResponse, localMyActivityImageList, paramString, paramVarArgs);
        return localMyActivityImageList;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected final ApiResponse buildRequest(String paramString1, String paramString2, String... paramVarArgs)
  {
    ApiRequest localApiRequest = newRequest("https://api.appmarket.example", paramString1);
    // paramVarArgs layout is [0] activityId, [1] sort, [2] pick, [3] page. All four slots must
    // exist even when activityId is empty.
    localApiRequest.setPath(paramString2).addParam("sort", paramVarArgs[1]).addParam("pick", paramVarArgs[2]).addParam("page", paramVarArgs[3]);
    // activityId is optional: when it is null or empty the parameter is left out instead of being
    // sent empty.
    if (!TextUtils.isEmpty(paramVarArgs[0])) {
      localApiRequest.addParam("activityId", paramVarArgs[0]);
    }
    return localApiRequest.execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry paramCacheEntry, String[] paramArrayOfString)
  {
    return paramCacheEntry.load(MyActivityImageListProto.MyActivityImageList.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse paramApiResponse, String paramString, String[] paramArrayOfString)
  {
    return parseImageList(paramApiResponse, paramString, paramArrayOfString);
  }
}
