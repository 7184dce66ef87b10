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

/**
 * Request for the grouped "must have" app lists. It is built only through create(), which fixes
 * the path to "apps/must_have".
 */
public final class MustHaveRequest
  extends BaseRequest
{
  private MustHaveRequest(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
  }
  
  public static MustHaveRequest create(Context paramContext)
  {
    return new MustHaveRequest(paramContext, "apps/must_have");
  }
  
  /**
   * Builds a MustHave with one item per group, each item holding its apps. Returns null when the
   * data object is missing or any read throws. The result is cached only when "groupList" is
   * non-empty. An empty or missing list still returns the object with pagesCount set, but nothing
   * is cached.
   */
  private static MustHaveProto.MustHave parseMustHave(ApiResponse paramApiResponse, String paramString, String... paramVarArgs)
  {
    MustHaveProto.MustHave localMustHave;
    try
    {
      JsonObject localJsonObject = (JsonObject)paramApiResponse.getData();
      if (localJsonObject != null)
      {
        localMustHave = new MustHaveProto.MustHave();
        localMustHave.setPagesCount(localJsonObject.getInt("pagesCount"));
        JsonArray localJsonArray = localJsonObject.getJsonArray("groupList");
        if ((localJsonArray != null) && (localJsonArray.length() > 0))
        {
          for (int k = 0; k < localJsonArray.length(); k++)
          {
            JsonObject localGroupObject = localJsonArray.getJsonObject(k);
            MustHaveProto.MustHave.MustHaveItem localMustHaveItem = new MustHaveProto.MustHave.MustHaveItem();
            localMustHaveItem.setTitle(localGroupObject.getString("title"));
            localMustHaveItem.setSummary(localGroupObject.getString("summary"));
            JsonArray localAppArray = localGroupObject.getJsonArray("appList");
            // A group with no "appList" is still added, just with no apps.
            if ((localAppArray != null) && (localAppArray.length() > 0))
            {
              for (int m = 0; m < localAppArray.length(); m++)
              {
                JsonObject localAppObject = localAppArray.getJsonObject(m);
                AppDetailsProto.AppDetails localAppDetails = new AppDetailsProto.AppDetails();
                localAppDetails.setId(localAppObject.getString("id"));
                localAppDetails.setName(localAppObject.getString("name"));
                localAppDetails.setAuthor(localAppObject.getString("author"));
                localAppDetails.setVersion(localAppObject.getString("version"));
                localAppDetails.setVersionCode(localAppObject.getInt("versionCode"));
                localAppDetails.setApkSize(localAppObject.getString("apkSize"));
                localAppDetails.setApkSizeRaw(localAppObject.getString("apkSizeRaw"));
                localAppDetails.setIconURL(localAppObject.getString("iconURL"));
                localAppDetails.setFeatureImg(localAppObject.getString("featureImg"));
                localAppDetails.setPrice(localAppObject.getString("price"));
                localAppDetails.setDownloadTimes(localAppObject.getString("downloadTimes"));
                localAppDetails.setDescription(localAppObject.getString("description"));
                localAppDetails.setDownloadURL(localAppObject.getString("downloadURL"));
                localAppDetails.setUpdateTime(localAppObject.getString("updateTime"));
                localAppDetails.setSignature(localAppObject.getString("signature"));
                localAppDetails.setMinSdkVersion(localAppObject.getInt("minSdkVersion"));
                localAppDetails.setBrand(localAppObject.getString("brand"));
                localAppDetails.setNeedGS(localAppObject.getInt("needGS"));
                localAppDetails.setOverview(localAppObject.getString("overview"));
                localAppDetails.setWhatsNew(localAppObject.getString("whatsNew"));
                localAppDetails.setCertificationFlag(localAppObject.getInt("certificationFlag"));
                // Rating figures come from per-star counts keyed "1" to "5". Example: counts 2, 0,
                // 1, 3, 4 give ratingCounts 10. Without a "stars" object, neither rating field is
                // set. A "stars" object missing any of the five keys throws and makes the whole
                // result null.
                JsonObject localStarsObject = localAppObject.getJsonObject("stars");
                if (localStarsObject != null)
                {
                  int stars1 = localStarsObject.getInt("1");
                  int stars2 = localStarsObject.getInt("2");
                  int stars3 = localStarsObject.getInt("3");
                  int stars4 = localStarsObject.getInt("4");
                  int stars5 = localStarsObject.getInt("5");
                  localAppDetails.setRatingCounts(stars1 + stars2 + stars3 + stars4 + stars5);
                  localAppDetails.setRatingAverage(BeldaViaUtils.computeRating(stars1, stars2, stars3, stars4, stars5));
                }
                localAppDetails.setMCoin(localAppObject.getInt("mcoin"));
                localAppDetails.setOverview(localAppObject.getString("overview"));
                localAppDetails.setSourceType(localAppObject.getInt("sourceType"));
                // Identifier flags keep the order of the JSON array. Each flag holds only an icon
                // and an info string.
                JsonArray localFlagArray = localAppObject.getJsonArray("identifierFlag");
                if (localFlagArray != null)
                {
                  int n = localFlagArray.length();
                  for (int i1 = 0; i1 < n; i1++)
                  {
                    JsonObject localFlagObject = localFlagArray.getJsonObject(i1);
                    AppDetailsProto.AppDetails.IdentifierFlag localIdentifierFlag = new AppDetailsProto.AppDetails.IdentifierFlag();
                    localIdentifierFlag.setIcon(localFlagObject.getString("icon"));
                    localIdentifierFlag.setInfo(localFlagObject.getString("info"));
                    localAppDetails.addIdentifierFlag(localIdentifierFlag);
                  }
                }
                // Apps are added in the order they appear in the group's "appList".
                localMustHaveItem.addApp(localAppDetails);
              }
            }
            localMustHave.addItem(localMustHaveItem);
          }
          saveToCache(paramApiResponse, localMustHave, paramString, paramVarArgs);
        }
      }
      else
      {
        localMustHave = null;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      localMustHave = null;
    }
    return localMustHave;
  }
  
  @Override
  protected final ApiResponse buildRequest(String paramString1, String paramString2, String... paramVarArgs)
  {
    // paramVarArgs needs page and then type.
    return newRequest("https://api.appmarket.example", paramString1).setPath(paramString2).addParam("page", paramVarArgs[0]).addParam("type", paramVarArgs[1]).execute();
  }
  
  @Override
  protected final Object loadFromCache(CacheEntry paramCacheEntry, String[] paramArrayOfString)
  {
    // Loads the MustHave as parseMustHave stored it through saveToCache.
    return paramCacheEntry.load(MustHaveProto.MustHave.class);
  }
  
  @Override
  protected final Object parseResponse(ApiResponse paramApiResponse, String paramString, String[] paramArrayOfString)
  {
    return parseMustHave(paramApiResponse, paramString, paramArrayOfString);
  }
}
