/*
 * Background thread that first tries a direct install of a downloaded APK. If that fails, it falls
 * back to the owner's own install path and records an app_install event with the outcome.
 */
package me.om.app.base;

import java.util.HashMap;
import java.util.Map;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

final class InstallReportThread extends Thread {
  final String filePath;
  final String appId;
  final AppActions owner;

  InstallReportThread(AppActions actions, String pkg, String path) {
    owner = actions;
    appId = pkg;
    filePath = path;
  }

  @Override
  public final void run() {
    // The app's status code is set before the install attempt and reset to another code if the
    // attempt fails.
    me.beldavia.utility.AppDownloader.setAppStatus(owner.activity, appId, 300);
    boolean success = BeldaViaUtils.installApk(filePath);
    Map<String, String> map = new HashMap<String, String>();
    map.put("flag", "0");
    map.put("pkg", appId);
    // Flag 0 means the direct install worked and 1 means the fallback ran. The map is sent either
    // way.
    if (!success) {
      me.beldavia.utility.AppDownloader.setAppStatus(owner.activity, appId, 200);
      owner.installApk(filePath);
      map.put("flag", "1");
    } else {
      // The string resource id is used as the message code, so the handler receives it as
      // message.what.
      owner.handler.sendEmptyMessage(R.string.install_success);
    }
    b.a.a.j.a(owner.activity).d().a("app_install", map);
  }
}
