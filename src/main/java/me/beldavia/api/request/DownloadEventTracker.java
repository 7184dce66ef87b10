/*
 * Tracks an item from download to install and reports each stage to analytics. trackEvent logs an
 * event and, for the types "download" and "downloaded", stores the event's context as JSON in the
 * SP_NAME_DOWNLOAD_COMPLETE preferences, keyed by item id. reportDownloaded and reportInstalled
 * later read that record to send the next stage with the same item type, position, action and
 * re-action chain. The stages must come in order, and the record is removed after install. The
 * Bundle helpers build the "#"-joined re-action chain that callers pass between screens.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Executors;

import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.utility.BeldaViaUtils;

public final class DownloadEventTracker
{
  /**
   * Stores the stage record under itemId, replacing any earlier record. Empty
   * optional fields are left out of the JSON. commit() writes synchronously.
   */
  private static void saveEventRecord(Context context, String type, String itemId, String itemType, String position, String action, String reAction)
  {
    JsonObject record = new JsonObject();
    try
    {
      record.put("type", (Object)type);
      if (!TextUtils.isEmpty(itemType)) {
        record.put("itemType", (Object)itemType);
      }
      if (!TextUtils.isEmpty(position)) {
        record.put("position", (Object)position);
      }
      if (!TextUtils.isEmpty(action)) {
        record.put("action", (Object)action);
      }
      if (!TextUtils.isEmpty(reAction)) {
        record.put("reAction", (Object)reAction);
      }
      // Because the record replaces any earlier one under itemId, a second download of the same
      // item before install overwrites the first download's context.
      SharedPreferences.Editor editor = context.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", Context.MODE_PRIVATE).edit();
      editor.putString(itemId, record.toString());
      editor.commit();
    }
    catch (JsonException e)
    {
      // A JSON failure skips the commit, so any earlier record for this item stays in place and
      // later stages report from it, or send nothing if there was none.
      e.printStackTrace();
    }
  }
  
  /**
   * With a bundle, returns a new bundle holding only the existing reAction extended by "#" and
   * action; no other keys are carried over. Example: "home" plus "detail" gives
   * "home#detail". If the existing reAction is empty, the result is an empty bundle. With null,
   * starts a new chain from action.
   */
  public static Bundle appendReAction(Bundle bundle, String action)
  {
    if (bundle != null)
    {
      String chain = bundle.getString("reAction");
      // A fresh bundle is returned, so the caller's bundle is not changed by this method.
      bundle = new Bundle();
      if (!TextUtils.isEmpty(chain))
      {
        if (!TextUtils.isEmpty(action)) {
          chain = chain + "#" + action;
        }
        bundle.putString("reAction", chain);
      }
    }
    else
    {
      bundle = createReActionBundle(action);
    }
    return bundle;
  }
  
  /**
   * Starts a new chain. A null or empty value is stored as is, and extractReAction then reads it
   * back as null.
   */
  public static Bundle createReActionBundle(String reAction)
  {
    Bundle bundle = new Bundle();
    bundle.putString("reAction", reAction);
    return bundle;
  }
  
  /**
   * Returns null both for a missing bundle and for an empty chain, so callers need only one check.
   */
  public static String extractReAction(Bundle bundle)
  {
    if (bundle != null)
    {
      String reAction = bundle.getString("reAction");
      if (!TextUtils.isEmpty(reAction)) {
        return reAction;
      }
    }
    return null;
  }
  
  /**
   * Returns null when no record exists for itemId, which the report methods treat as nothing to
   * send.
   */
  private static String loadEventRecord(Context context, String itemId)
  {
    return context.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", Context.MODE_PRIVATE).getString(itemId, null);
  }
  
  /**
   * Copies sourceBundle's chain, extended by action, into bundle; when sourceBundle has
   * no reAction, bundle is left as is. A null sourceBundle sets bundle's reAction to
   * action alone. A null bundle falls back to appendReAction or a fresh bundle.
   */
  public static Bundle mergeReAction(Bundle bundle, Bundle sourceBundle, String action)
  {
    if (bundle != null)
    {
      if (sourceBundle != null)
      {
        String chain = sourceBundle.getString("reAction");
        if (!TextUtils.isEmpty(chain))
        {
          if (!TextUtils.isEmpty(action)) {
            chain = chain + "#" + action;
          }
          // Unlike appendReAction, this writes into the caller's bundle, so its other keys are
          // kept.
          bundle.putString("reAction", chain);
        }
      }
      else if (bundle != null)
      {
        bundle.putString("reAction", action);
      }
      else
      {
        bundle = createReActionBundle(action);
      }
    }
    else if (sourceBundle != null)
    {
      // With no target bundle, the chain is built into a new bundle and sourceBundle itself is
      // left unchanged.
      bundle = appendReAction(sourceBundle, action);
    }
    else
    {
      bundle = createReActionBundle(action);
    }
    return bundle;
  }
  
  /**
   * Sends "downloaded" only when the stored record is at the "download" stage. trackEvent then
   * rewrites the record as "downloaded", ready for reportInstalled. A record already at
   * "downloaded" is ignored, so repeated calls send no duplicate event.
   */
  public static void reportDownloaded(Context context, String itemId)
  {
    String reAction = null;
    String record = loadEventRecord(context, itemId);
    if (!TextUtils.isEmpty(record))
    {
      try
      {
        JsonObject json = new JsonObject(record);
        String type;
        if (json.has("type")) {
          type = json.getString("type");
        } else {
          type = null;
        }
        String itemType = json.has("itemType") ? json.getString("itemType") : null;
        String position = json.has("position") ? json.getString("position") : null;
        String action = json.has("action") ? json.getString("action") : null;
        if (json.has("reAction")) {
          reAction = json.getString("reAction");
        }
        if ((!TextUtils.isEmpty(type)) && ("download".equals(type))) {
          trackEvent(context, "downloaded", itemType, position, itemId, action, reAction);
        }
      }
      catch (JsonException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Sends "installed" only for a record at the "downloaded" stage, then removes it. trackEvent
   * does not store "installed", so the removal is final until the item is downloaded again.
   */
  public static void reportInstalled(Context context, String itemId)
  {
    String reAction = null;
    String record = loadEventRecord(context, itemId);
    if (!TextUtils.isEmpty(record))
    {
      try
      {
        JsonObject json = new JsonObject(record);
        String type;
        if (json.has("type")) {
          type = json.getString("type");
        } else {
          type = null;
        }
        String itemType = json.has("itemType") ? json.getString("itemType") : null;
        String position = json.has("position") ? json.getString("position") : null;
        String action = json.has("action") ? json.getString("action") : null;
        if (json.has("reAction")) {
          reAction = json.getString("reAction");
        }
        if ((!TextUtils.isEmpty(type)) && ("downloaded".equals(type)))
        {
          trackEvent(context, "installed", itemType, position, itemId, action, reAction);
          SharedPreferences.Editor editor = context.getSharedPreferences("SP_NAME_DOWNLOAD_COMPLETE", Context.MODE_PRIVATE).edit();
          editor.remove(itemId);
          editor.commit();
        }
      }
      catch (JsonException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Picks a network code and the last three chain entries, then hands them to an AppEventTask on a
   * new cached thread pool so logging runs off the caller's thread. For "download" and
   * "downloaded" it also stores the event's context so the next stage can be reported. Other types
   * are only logged.
   */
  public static void trackEvent(Context context, String type, String itemType, String position, String itemId, String action, String reAction)
  {
    String firstAction = null;
    String secondAction = null;
    String thirdAction = null;
    // network type: 0 = wifi, 1 = other connection, 3 = offline
    int networkType = 3;
    if (BeldaViaUtils.isNetworkAvailable(context)) {
      networkType = BeldaViaUtils.isWifi(context) ? 0 : 1;
    }
    if (!TextUtils.isEmpty(reAction))
    {
      // the re-action chain is "#"-separated; only the last three entries are reported
      String[] actions = reAction.split("#");
      if (actions != null)
      {
        if (actions.length == 1)
        {
          firstAction = actions[0];
        }
        else if (actions.length == 2)
        {
          firstAction = actions[0];
          secondAction = actions[1];
        }
        else if (actions.length >= 3)
        {
          // Example: "home#list#detail#share" has length 4, so indices 1, 2 and 3 give list,
          // detail and share, and home is dropped.
          firstAction = actions[actions.length - 3];
          secondAction = actions[actions.length - 2];
          thirdAction = actions[actions.length - 1];
        }
      }
    }
    Executors.newCachedThreadPool().execute(new AppEventTask(type, itemType, position, itemId, action, firstAction, secondAction, thirdAction, networkType, context));
    // The stored type is the stage just reported, which is what the report methods check before
    // sending the next stage.
    if ("download".equals(type)) {
      saveEventRecord(context, "download", itemId, itemType, position, action, reAction);
    } else if ("downloaded".equals(type)) {
      saveEventRecord(context, "downloaded", itemId, itemType, position, action, reAction);
    }
  }
}
