/*
 * Background task that records an app_signature event for a package, tagged with a network type
 * code.
 */
package me.om.app.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.beldavia.utility.BeldaViaUtils;

final class ReportAppSignatureRunnable implements Runnable {
  final Context context;
  final String packageName;
  final AppActions owner;

  ReportAppSignatureRunnable(AppActions actions, Context ctx, String pkg) {
    owner = actions;
    context = ctx;
    packageName = pkg;
  }

  @Override
  public final void run() {
    int networkType = 0;
    if (BeldaViaUtils.isNetworkAvailable(context)) {
      // The nt value is 0 for wifi, 1 for another connected network, and 3 when there is no
      // connection.
      networkType = BeldaViaUtils.isWifi(context) ? 0 : 1;
    } else {
      networkType = 3;
    }
    Map<String, String> eventMap = new HashMap<String, String>();
    eventMap.put("flag", "0");
    eventMap.put("re", "0");
    eventMap.put("pkg", packageName);
    eventMap.put("nt", String.valueOf(networkType));
    b.a.a.j.a(context).d().a("app_signature", eventMap);
  }
}
