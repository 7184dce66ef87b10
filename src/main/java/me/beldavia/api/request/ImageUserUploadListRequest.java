package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageUserUploadListProto;

/**
 * Request for a user's uploaded images. It is built only through create(), which fixes the path to
 * "image/user/upload_list".
 */
public final class ImageUserUploadListRequest
  extends BaseRequest
{
  private ImageUserUploadListRequest(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
  }
  
  public static ImageUserUploadListRequest create(Context paramContext)
  {
    return new ImageUserUploadListRequest(paramContext, "image/user/upload_list");
  }
  
  /**
   * Returns null if "uploadList" is missing, if the data object is null (that throws inside the
   * try) or if any item fails to map. The cache is written only after every item has mapped, so a
   * partial list is never cached.
   */
  private static ImageUserUploadListProto.ImageUserUploadList parseUploadList(ApiResponse paramApiResponse, String paramString, String... paramVarArgs)
  {
    ImageUserUploadListProto.ImageUserUploadList localImageUserUploadList = new ImageUserUploadListProto.ImageUserUploadList();
    try
    {
      JsonObject localJsonObject = (JsonObject)paramApiResponse.getData();
      localImageUserUploadList.setPagesCount(localJsonObject.getInt("pagesCount"));
      JsonArray localJsonArray = localJsonObject.getJsonArray("uploadList");
      if (localJsonArray != null)
      {
        for (int i = 0; i < localJsonArray.length(); i++) {
          localImageUserUploadList.addUserupload(ProtoMapper.toImageDetails(localJsonArray.getJsonObject(i)));
        }
        saveToCache(paramApiResponse, localImageUserUploadList, paramString, paramVarArgs);
        return localImageUserUploadList;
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
    // Argument order is page, userId, userName; all three entries must exist.
    return newRequest("https://api.appmarket.example", paramString1).setPath(paramString2).addParam("page", paramVarArgs[0]).addParam("userId", paramVarArgs[1]).addParam("userName", paramVarArgs[2]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry paramCacheEntry, String[] paramArrayOfString)
  {
    return paramCacheEntry.load(ImageUserUploadListProto.ImageUserUploadList.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse paramApiResponse, String paramString, String[] paramArrayOfString)
  {
    return parseUploadList(paramApiResponse, paramString, paramArrayOfString);
  }
}
