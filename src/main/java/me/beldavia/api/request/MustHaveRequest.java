/*
 * Fetches one page of grouped app recommendations from apps/must_have and maps it into a MustHave,
 * one item per group with its title, summary and apps. Each app's JSON is copied field by field
 * into AppDetails. The rating count and average are derived from five star buckets, and identifier
 * flags are added as sub-entries. A page with at least one group is cached, and loadFromCache
 * reads it back as a MustHave.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.MustHaveProto;
import me.beldavia.protobuf.MustHaveProto;
import me.beldavia.utility.BeldaViaUtils;

public final class MustHaveRequest
  extends BaseRequest
{
  private MustHaveRequest(Context context, String path)
  {
    super(context, path);
  }
  
  /**
   * The constructor is private, so this factory is the only entry point, and it fixes the endpoint
   * path.
   */
  public static MustHaveRequest create(Context context)
  {
    return new MustHaveRequest(context, "apps/must_have");
  }
  
  /**
   * Returns null when the data is not a JSON object or when any read throws. Because one try
   * covers every group and app, a failure in a single app discards the whole page.
   */
  private static MustHaveProto.MustHave parseMustHave(ApiResponse response, String path, String... args)
  {
    MustHaveProto.MustHave mustHave;
    try
    {
      JsonObject json = (JsonObject)response.getData();
      if (json != null)
      {
        mustHave = new MustHaveProto.MustHave();
        mustHave.setPagesCount(json.getInt("pagesCount"));
        JsonArray groupList = json.getJsonArray("groupList");
        // With no groups, the page count is still returned, but this page is not saved to cache.
        if ((groupList != null) && (groupList.length() > 0))
        {
          for (int k = 0; k < groupList.length(); k++)
          {
            JsonObject groupJson = groupList.getJsonObject(k);
            MustHaveProto.MustHave.MustHaveItem item = new MustHaveProto.MustHave.MustHaveItem();
            item.setTitle(groupJson.getString("title"));
            item.setSummary(groupJson.getString("summary"));
            JsonArray appList = groupJson.getJsonArray("appList");
            // A group without apps is still added, carrying only its title and summary.
            if ((appList != null) && (appList.length() > 0))
            {
              for (int m = 0; m < appList.length(); m++)
              {
                JsonObject appJson = appList.getJsonObject(m);
                AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
                app.setId(appJson.getString("id"));
                app.setName(appJson.getString("name"));
                app.setAuthor(appJson.getString("author"));
                app.setVersion(appJson.getString("version"));
                app.setVersionCode(appJson.getInt("versionCode"));
                app.setApkSize(appJson.getString("apkSize"));
                app.setApkSizeRaw(appJson.getString("apkSizeRaw"));
                app.setIconURL(appJson.getString("iconURL"));
                app.setFeatureImg(appJson.getString("featureImg"));
                app.setPrice(appJson.getString("price"));
                app.setDownloadTimes(appJson.getString("downloadTimes"));
                app.setDescription(appJson.getString("description"));
                app.setDownloadURL(appJson.getString("downloadURL"));
                app.setUpdateTime(appJson.getString("updateTime"));
                app.setSignature(appJson.getString("signature"));
                app.setMinSdkVersion(appJson.getInt("minSdkVersion"));
                app.setBrand(appJson.getString("brand"));
                app.setNeedGS(appJson.getInt("needGS"));
                app.setOverview(appJson.getString("overview"));
                app.setWhatsNew(appJson.getString("whatsNew"));
                app.setCertificationFlag(appJson.getInt("certificationFlag"));
                // Star buckets are read from the keys "1" to "5". The rating count is their sum,
                // and the average comes from BeldaViaUtils.computeRating. Example: buckets 1, 0,
                // 0, 2, 7 give a count of 10. Without a stars object, both rating fields are left
                // unset.
                JsonObject starsJson = appJson.getJsonObject("stars");
                if (starsJson != null)
                {
                  int stars1 = starsJson.getInt("1");
                  int stars2 = starsJson.getInt("2");
                  int stars3 = starsJson.getInt("3");
                  int stars4 = starsJson.getInt("4");
                  int stars5 = starsJson.getInt("5");
                  app.setRatingCounts(stars1 + stars2 + stars3 + stars4 + stars5);
                  app.setRatingAverage(BeldaViaUtils.computeRating(stars1, stars2, stars3, stars4, stars5));
                }
                app.setMCoin(appJson.getInt("mcoin"));
                app.setOverview(appJson.getString("overview"));
                app.setSourceType(appJson.getInt("sourceType"));
                // Each identifierFlag entry becomes an IdentifierFlag with its icon and info,
                // added in array order.
                JsonArray identifierFlags = appJson.getJsonArray("identifierFlag");
                if (identifierFlags != null)
                {
                  int n = identifierFlags.length();
                  for (int index = 0; index < n; index++)
                  {
                    JsonObject flagJson = identifierFlags.getJsonObject(index);
                    AppDetailsProto.AppDetails.IdentifierFlag flag = new AppDetailsProto.AppDetails.IdentifierFlag();
                    flag.setIcon(flagJson.getString("icon"));
                    flag.setInfo(flagJson.getString("info"));
                    app.addIdentifierFlag(flag);
                  }
                }
                item.addApp(app);
              }
            }
            mustHave.addItem(item);
          }
          // The cache is written only after every group has parsed, so a page that fails partway
          // is never saved.
          saveToCache(response, mustHave, path, args);
        }
      }
      else
      {
        mustHave = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      mustHave = null;
    }
    return mustHave;
  }
  
  @Override
  protected final ApiResponse buildRequest(String prefix, String path, String... args)
  {
    // args needs page and then type.
    return newRequest("https://api.appmarket.example", prefix).setPath(path).addParam("page", args[0]).addParam("type", args[1]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry entry, String[] args)
  {
    // Reads back the MustHave written by saveToCache for the same path and arguments.
    return entry.load(MustHaveProto.MustHave.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse response, String path, String[] args)
  {
    return parseMustHave(response, path, args);
  }
}
