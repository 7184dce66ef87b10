/*
 * Runnable that turns one app event into a string map and logs it as "app_event" through
 * AnalyticsTracker. DownloadEventTracker.trackEvent builds it on the caller's thread and runs it
 * on an executor, so every field is final and set once in the constructor. Only type and nt are
 * always sent. Each other value is added only when non-empty, so blank fields never appear as
 * empty keys.
 */
package me.beldavia.api.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import analytics.client.core.AnalyticsTracker;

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
  
  AppEventTask(String type, String itemType, String position, String itemId, String action, String firstAction, String secondAction, String thirdAction, int networkType, Context context)
  {
    this.type = type;
    this.itemType = itemType;
    this.position = position;
    this.itemId = itemId;
    this.action = action;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.networkType = networkType;
    this.context = context;
  }
  
  /**
   * itemId is sent under the key "id". The three re-action slots hold up to the last three entries
   * of the caller's "#"-joined chain, oldest first, as worked out in trackEvent.
   */
  @Override
  public final void run()
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("type", this.type);
    if (!TextUtils.isEmpty(this.itemType)) {
      params.put("itemType", this.itemType);
    }
    if (!TextUtils.isEmpty(this.position)) {
      params.put("position", this.position);
    }
    if (!TextUtils.isEmpty(this.itemId)) {
      params.put("id", this.itemId);
    }
    if (!TextUtils.isEmpty(this.action)) {
      params.put("action", this.action);
    }
    if (!TextUtils.isEmpty(this.firstAction)) {
      params.put("re_first_action", this.firstAction);
    }
    if (!TextUtils.isEmpty(this.secondAction)) {
      params.put("re_second_action", this.secondAction);
    }
    if (!TextUtils.isEmpty(this.thirdAction)) {
      params.put("re_thirst_action", this.thirdAction);
    }
    // nt is the network code from trackEvent, sent as decimal text, for example "0" on wifi.
    params.put("nt", String.valueOf(this.networkType));
    AnalyticsTracker.getInstance(this.context).getEventLogger().logEvent("app_event", params);
  }
}
