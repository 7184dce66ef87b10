/*
 * Fetches one page of a user's uploaded images from image/user/upload_list. buildRequest sends
 * page, userId and userName. parseResponse turns each uploadList entry into image details through
 * ProtoMapper and caches the result. loadFromCache reads that result back as an
 * ImageUserUploadList.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageUserUploadListProto;

public final class ImageUserUploadListRequest
  extends BaseRequest
{
  private ImageUserUploadListRequest(Context context, String path)
  {
    super(context, path);
  }
  
  /**
   * The constructor is private, so this is the only way to build the request, and it fixes the
   * endpoint path.
   */
  public static ImageUserUploadListRequest create(Context context)
  {
    return new ImageUserUploadListRequest(context, "image/user/upload_list");
  }
  
  private static ImageUserUploadListProto.ImageUserUploadList parseUploadList(ApiResponse response, String path, String... args)
  {
    ImageUserUploadListProto.ImageUserUploadList uploadList = new ImageUserUploadListProto.ImageUserUploadList();
    try
    {
      JsonObject json = (JsonObject)response.getData();
      // A null data object throws here, so the method returns null without caching.
      uploadList.setPagesCount(json.getInt("pagesCount"));
      JsonArray uploads = json.getJsonArray("uploadList");
      // Without uploadList, the page is not cached and null is returned, even though pagesCount
      // was already read.
      if (uploads != null)
      {
        for (int i = 0; i < uploads.length(); i++) {
          uploadList.addUserupload(ProtoMapper.toImageDetails(uploads.getJsonObject(i)));
        }
        saveToCache(response, uploadList, path, args);
        return uploadList;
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
    // args order is page, userId, userName. Fewer than three entries throw before anything is
    // sent.
    return newRequest("https://api.appmarket.example", prefix).setPath(path).addParam("page", args[0]).addParam("userId", args[1]).addParam("userName", args[2]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry entry, String[] args)
  {
    return entry.load(ImageUserUploadListProto.ImageUserUploadList.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse response, String path, String[] args)
  {
    return parseUploadList(response, path, args);
  }
}
