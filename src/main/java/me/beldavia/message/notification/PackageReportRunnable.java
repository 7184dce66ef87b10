/*
 * Carries a package name and the Android ID to a pool thread, where run() passes them to
 * AppApiHelper.logAppInstalled; the stored task is not read by run().
 */
package me.beldavia.message.notification;

import android.content.Context;

import me.beldavia.api.request.AppApiHelper;

final class PackageReportRunnable implements Runnable {
  final AppInstalledTask task;
  final Context context;
  final String packageName;
  final String androidId;

  PackageReportRunnable(AppInstalledTask task, Context context, String packageName, String androidId) {
    this.task = task;
    this.context = context;
    this.packageName = packageName;
    this.androidId = androidId;
  }

  @Override
  public void run() {
    AppApiHelper.logAppInstalled(context, packageName, androidId);
  }
}
