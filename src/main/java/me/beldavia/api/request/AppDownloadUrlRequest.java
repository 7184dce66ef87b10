/*
 * Resolves a download link into an APK URL by calling apps/apkDownloadUrl and wraps the answer in
 * an AppDataHolder. A JSON answer fills the holder with the response type, the resolved APK URL
 * and the parsed app list, and that list is also cached. Any other outcome returns a holder with
 * only the link and pageIndex 0.
 */
package me.beldavia.api.request;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.beldavia.request.ApiRequest;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonObject;
import me.beldavia.model.AppDataHolder;
import me.beldavia.net.http.ApiResponse;

public final class AppDownloadUrlRequest
{
  public static AppDataHolder fetchApkDownloadUrl(Context context, String downloadUrl)
  {
    ApiRequest request = ApiRequest.create(context, "https://api.appmarket.example");
    ApiResponse response;
    try
    {
      // The link is UTF-8 encoded before it becomes a query parameter. If encoding fails, response
      // stays null and the default holder is returned.
      response = request.setPath("apps/apkDownloadUrl").addParam("downloadApkUrl", URLEncoder.encode(downloadUrl, "UTF-8")).execute();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
      response = null;
    }
    AppDataHolder holder;
    if (response != null)
    {
      JsonObject json = (JsonObject)response.getData();
      if (json != null)
      {
        holder = new AppDataHolder();
        holder.pageIndex = json.getInt("type");
        holder.cacheKey = downloadUrl;
        holder.cacheValue = json.getString("apkUrl");
        holder.pageIndex = json.getInt("type");
        holder.appList = ProtoMapper.parseAppList(response, json, 1);
        // The app list is cached under the endpoint path and the original, unencoded link, not the
        // encoded one.
        CacheHelper.saveMessage(response.getCacheTime(), response.getCacheExpiry(), holder.appList, "apps/apkDownloadUrl", downloadUrl);
        return holder;
      }
    }
    // Reached when the request could not be built or returned no JSON object. pageIndex 0 marks
    // this case, though a server type of 0 looks the same.
    holder = new AppDataHolder();
    holder.pageIndex = 0;
    holder.cacheKey = downloadUrl;
    return holder;
  }
}
