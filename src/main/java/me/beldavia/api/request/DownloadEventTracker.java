package me.beldavia.api.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Executors;

import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Follows an item through the download, downloaded and installed stages. It keeps one JSON record
 * per item id in "SP_NAME_DOWNLOAD_COMPLETE", so later stages reuse the first event's itemType,
 * position, action and reAction.
 */
public final class DownloadEventTracker
{
  /**
   * Stores the stage record under paramString2, the item id, replacing any earlier record. Empty
   * optional fields are left out of the JSON. commit() writes synchronously.
   */
  private static void saveEventRecord(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    JsonObject localJsonObject = new JsonObject();
    try
    {
      localJsonObject.put("type", (Object)paramString1);
      if (!TextUtils.isEmpty(paramString3)) {
        localJsonObject.put("itemType", (Object)paramString3);
      }
      if (!TextUtils.isEmpty(paramString4)) {
        localJsonObject.put("position", (Object)paramString4);
      }
      if (!TextUtils.isEmpty(paramString5)) {
        localJsonObject.put("action", (Object)paramString5);
      }
      if (!TextUtils.isEmpty(paramString6)) {
        localJsonObject.put("reAction", (Object)paramString6);
      }
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", 0).edit();
      localEditor.putString(paramString2, localJsonObject.toString());
      localEditor.commit();
    }
    catch (JsonException localJsonException)
    {
      localJsonException.printStackTrace();
    }
  }
  
  /**
   * With a bundle, returns a new bundle holding only the existing reAction extended by "#" and
   * paramString; no other keys are carried over. Example: "home" plus "detail" gives
   * "home#detail". If the existing reAction is empty, the result is an empty bundle. With null,
   * starts a new chain from paramString.
   */
  public static Bundle appendReAction(Bundle paramBundle, String paramString)
  {
    if (paramBundle != null)
    {
      String str = paramBundle.getString("reAction");
      paramBundle = new Bundle();
      if (!TextUtils.isEmpty(str))
      {
        if (!TextUtils.isEmpty(paramString)) {
          str = str + "#" + paramString;
        }
        paramBundle.putString("reAction", str);
      }
    }
    else
    {
      paramBundle = createReActionBundle(paramString);
    }
    return paramBundle;
  }
  
  public static Bundle createReActionBundle(String paramString)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("reAction", paramString);
    return localBundle;
  }
  
  public static String extractReAction(Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      String str = paramBundle.getString("reAction");
      if (!TextUtils.isEmpty(str)) {
        return str;
      }
    }
    return null;
  }
  
  private static String loadEventRecord(Context paramContext, String paramString)
  {
    return paramContext.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", 0).getString(paramString, null);
  }
  
  /**
   * Copies paramBundle2's chain, extended by paramString, into paramBundle1; when paramBundle2 has
   * no reAction, paramBundle1 is left as is. A null paramBundle2 sets paramBundle1's reAction to
   * paramString alone. A null paramBundle1 falls back to appendReAction or a fresh bundle.
   */
  public static Bundle mergeReAction(Bundle paramBundle1, Bundle paramBundle2, String paramString)
  {
    if (paramBundle1 != null)
    {
      if (paramBundle2 != null)
      {
        String str = paramBundle2.getString("reAction");
        if (!TextUtils.isEmpty(str))
        {
          if (!TextUtils.isEmpty(paramString)) {
            str = str + "#" + paramString;
          }
          paramBundle1.putString("reAction", str);
        }
      }
      else if (paramBundle1 != null)
      {
        paramBundle1.putString("reAction", paramString);
      }
      else
      {
        paramBundle1 = createReActionBundle(paramString);
      }
    }
    else if (paramBundle2 != null)
    {
      paramBundle1 = appendReAction(paramBundle2, paramString);
    }
    else
    {
      paramBundle1 = createReActionBundle(paramString);
    }
    return paramBundle1;
  }
  
  /**
   * Fires "downloaded" only when the stored record is at the "download" stage. That event then
   * overwrites the record with stage "downloaded". Unparsable records are logged and ignored.
   */
  public static void reportDownloaded(Context paramContext, String paramString)
  {
    String str1 = null;
    String str2 = loadEventRecord(paramContext, paramString);
    if (!TextUtils.isEmpty(str2))
    {
      try
      {
        JsonObject localJsonObject = new JsonObject(str2);
        String str3;
        if (localJsonObject.has("type")) {
          str3 = localJsonObject.getString("type");
        } else {
          str3 = null;
        }
        String str4 = localJsonObject.has("itemType") ? localJsonObject.getString("itemType") : null;
        String str5 = localJsonObject.has("position") ? localJsonObject.getString("position") : null;
        String str6 = localJsonObject.has("action") ? localJsonObject.getString("action") : null;
        if (localJsonObject.has("reAction")) {
          str1 = localJsonObject.getString("reAction");
        }
        if ((!TextUtils.isEmpty(str3)) && ("download".equals(str3))) {
          trackEvent(paramContext, "downloaded", str4, str5, paramString, str6, str1);
        }
      }
      catch (JsonException localJsonException)
      {
        localJsonException.printStackTrace();
      }
    }
  }
  
  /**
   * Fires "installed" only from the "downloaded" stage and then deletes the record, so a repeated
   * install report for the same id sends nothing.
   */
  public static void reportInstalled(Context paramContext, String paramString)
  {
    String str1 = null;
    String str2 = loadEventRecord(paramContext, paramString);
    if (!TextUtils.isEmpty(str2))
    {
      try
      {
        JsonObject localJsonObject = new JsonObject(str2);
        String str3;
        if (localJsonObject.has("type")) {
          str3 = localJsonObject.getString("type");
        } else {
          str3 = null;
        }
        String str4 = localJsonObject.has("itemType") ? localJsonObject.getString("itemType") : null;
        String str5 = localJsonObject.has("position") ? localJsonObject.getString("position") : null;
        String str6 = localJsonObject.has("action") ? localJsonObject.getString("action") : null;
        if (localJsonObject.has("reAction")) {
          str1 = localJsonObject.getString("reAction");
        }
        if ((!TextUtils.isEmpty(str3)) && ("downloaded".equals(str3)))
        {
          trackEvent(paramContext, "installed", str4, str5, paramString, str6, str1);
          SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", 0).edit();
          localEditor.remove(paramString);
          localEditor.commit();
        }
      }
      catch (JsonException localJsonException)
      {
        localJsonException.printStackTrace();
      }
    }
  }
  
  public static void trackEvent(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    String str1 = null;
    String str2 = null;
    String str3 = null;
    // network type: 0 = wifi, 1 = other connection, 3 = offline
    int i = 3;
    if (BeldaViaUtils.isNetworkAvailable(paramContext)) {
      i = BeldaViaUtils.isWifi(paramContext) ? 0 : 1;
    }
    // Example: "a#b#c#d" reports b, c and d, while "a#b" reports a and b with no third entry.
    if (!TextUtils.isEmpty(paramString6))
    {
      // the re-action chain is "#"-separated; only the last three entries are reported
      String[] arrayOfString = paramString6.split("#");
      if (arrayOfString != null)
      {
        if (arrayOfString.length == 1)
        {
          str1 = arrayOfString[0];
        }
        else if (arrayOfString.length == 2)
        {
          str1 = arrayOfString[0];
          str2 = arrayOfString[1];
        }
        else if (arrayOfString.length >= 3)
        {
          str1 = arrayOfString[arrayOfString.length - 3];
          str2 = arrayOfString[arrayOfString.length - 2];
          str3 = arrayOfString[arrayOfString.length - 1];
        }
      }
    }
    // The event is sent on a background thread; the stage record is saved right away, without
    // waiting for the send.
    Executors.newCachedThreadPool().execute(new AppEventTask(paramString1, paramString2, paramString3, paramString4, paramString5, str1, str2, str3, i, paramContext));
    // Only the first two stages persist a record; every other event type leaves stored records
    // untouched.
    if ("download".equals(paramString1)) {
      saveEventRecord(paramContext, "download", paramString4, paramString2, paramString3, paramString5, paramString6);
    } else if ("downloaded".equals(paramString1)) {
      saveEventRecord(paramContext, "downloaded", paramString4, paramString2, paramString3, paramString5, paramString6);
    }
  }
}
