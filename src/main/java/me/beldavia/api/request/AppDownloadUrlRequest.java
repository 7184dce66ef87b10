package me.beldavia.api.request;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.beldavia.request.ApiRequest;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonObject;
import me.beldavia.model.AppDataHolder;
import me.beldavia.net.http.ApiResponse;

/**
 * Resolves an APK download URL through a single API call outside the BaseRequest flow.
 */
public final class AppDownloadUrlRequest
{
  public static AppDataHolder fetchApkDownloadUrl(Context paramContext, String paramString)
  {
    ApiRequest localApiRequest = ApiRequest.create(paramContext, "https://api.appmarket.example");
    ApiResponse localApiResponse;
    try
    {
      // The URL is percent-encoded as UTF-8 so it can travel as a single query parameter.
      localApiResponse = localApiRequest.setPath("apps/apkDownloadUrl").addParam("downloadApkUrl", URLEncoder.encode(paramString, "UTF-8")).execute();
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
      localApiResponse = null;
    }
    AppDataHolder localAppDataHolder;
    // If encoding fails or the data object is missing, a holder with pageIndex 0 and only the
    // cache key is returned, so callers never receive null.
    if (localApiResponse != null)
    {
      JsonObject localJsonObject = (JsonObject)localApiResponse.getData();
      if (localJsonObject != null)
      {
        localAppDataHolder = new AppDataHolder();
        localAppDataHolder.pageIndex = localJsonObject.getInt("type");
        localAppDataHolder.cacheKey = paramString;
        localAppDataHolder.cacheValue = localJsonObject.getString("apkUrl");
        localAppDataHolder.pageIndex = localJsonObject.getInt("type");
        localAppDataHolder.appList = ProtoMapper.parseAppList(localApiResponse, localJsonObject, 1);
        // Caches the app list under the endpoint path, keyed by the raw URL, using the server's
        // cache time and expiry.
        CacheHelper.saveMessage(localApiResponse.getCacheTime(), localApiResponse.getCacheExpiry(), localAppDataHolder.appList, "apps/apkDownloadUrl", paramString);
        return localAppDataHolder;
      }
    }
    localAppDataHolder = new AppDataHolder();
    localAppDataHolder.pageIndex = 0;
    localAppDataHolder.cacheKey = paramString;
    return localAppDataHolder;
  }
}
