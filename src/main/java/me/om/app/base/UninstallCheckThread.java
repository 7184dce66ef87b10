/*
 * Background thread that uninstalls a package. System apps go through deleteSystemApp and other
 * apps through uninstallPackage. On success it clears the download record and notifies the owner's
 * handler; on failure it sets another status and starts the uninstall intent.
 */
package me.om.app.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import me.om.ax.R;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

final class UninstallCheckThread extends Thread {
  final AppActions owner;
  final String packageName;

  UninstallCheckThread(AppActions actions, String pkg) {
    owner = actions;
    packageName = pkg;
  }

  @Override
  public final void run() {
    // The status code is set before the attempt and replaced with another code if the attempt
    // fails.
    AppDownloader.setAppStatus(owner.activity, packageName, 400);
    PackageInfo packageInfo = null;
    boolean success = false;
    try {
      packageInfo = owner.activity.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // flag 1 marks a system application
    if (packageInfo != null && (packageInfo.applicationInfo.flags & 1) > 0) {
      success = BeldaViaUtils.deleteSystemApp(owner.activity, packageName);
    } else {
      success = BeldaViaUtils.uninstallPackage(packageName);
    }
    if (success) {
      AppDownloader.removeAppRecord(owner.activity, packageName);
      // The string resource id is used as the message code on the owner's handler.
      owner.handler.sendEmptyMessage(R.string.uninstall_success);
    } else {
      AppDownloader.setAppStatus(owner.activity, packageName, 600);
      // When the uninstall fails, the owner's startUninstallIntent is called for the package as a
      // fallback.
      owner.startUninstallIntent(packageName);
    }
  }
}
