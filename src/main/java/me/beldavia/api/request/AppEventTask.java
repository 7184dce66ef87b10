package me.beldavia.api.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import analytics.client.core.AnalyticsTracker;

/**
 * Sends one "app_event" to the analytics tracker off the caller's thread. It carries the stage,
 * item details and up to three reAction entries prepared by trackEvent.
 */
final class AppEventTask
  implements Runnable
{
  final String action;
  final Context context;
  final String firstAction;
  final String itemId;
  final String itemType;
  final int networkType;
  final String position;
  final String secondAction;
  final String thirdAction;
  final String type;
  
  AppEventTask(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, int paramInt, Context paramContext)
  {
    this.type = paramString1;
    this.itemType = paramString2;
    this.position = paramString3;
    this.itemId = paramString4;
    this.action = paramString5;
    this.firstAction = paramString6;
    this.secondAction = paramString7;
    this.thirdAction = paramString8;
    this.networkType = paramInt;
    this.context = paramContext;
  }
  
  @Override
  public final void run()
  {
    // Null or empty optional fields are left out of the map; only "type" and "nt" are always
    // present.
    Map<String, String> localHashMap = new HashMap<String, String>();
    localHashMap.put("type", this.type);
    if (!TextUtils.isEmpty(this.itemType)) {
      localHashMap.put("itemType", this.itemType);
    }
    if (!TextUtils.isEmpty(this.position)) {
      localHashMap.put("position", this.position);
    }
    if (!TextUtils.isEmpty(this.itemId)) {
      localHashMap.put("id", this.itemId);
    }
    if (!TextUtils.isEmpty(this.action)) {
      localHashMap.put("action", this.action);
    }
    if (!TextUtils.isEmpty(this.firstAction)) {
      localHashMap.put("re_first_action", this.firstAction);
    }
    if (!TextUtils.isEmpty(this.secondAction)) {
      localHashMap.put("re_second_action", this.secondAction);
    }
    if (!TextUtils.isEmpty(this.thirdAction)) {
      // The third entry is sent under the key "re_thirst_action"; renaming it changes what the
      // analytics side receives.
      localHashMap.put("re_thirst_action", this.thirdAction);
    }
    // nt carries the network code computed in trackEvent: 0, 1 or 3.
    localHashMap.put("nt", String.valueOf(this.networkType));
    AnalyticsTracker.getInstance(this.context).getEventLogger().logEvent("app_event", localHashMap);
  }
}
