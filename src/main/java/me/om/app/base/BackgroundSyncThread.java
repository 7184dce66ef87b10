package me.om.app.base;

import android.content.Context;

import me.beldavia.api.request.AppApiHelper;

/**
 * Reports a started download to the server's app counts off the calling thread: type 1 when the
 * store downloads the APK itself (DO_EVIL), 2 when the user was sent to the Play page; src is the
 * download's source type.
 */
final class BackgroundSyncThread extends Thread {
  final AppActions owner;
  final String pkg;
  final boolean doEvil;
  final int eType;
  final int downloadId;

  BackgroundSyncThread(AppActions actions, String pkg, boolean doEvil, int eType, int downloadId) {
    this.owner = actions;
    this.pkg = pkg;
    this.doEvil = doEvil;
    this.eType = eType;
    this.downloadId = downloadId;
  }

  @Override
  public final void run() {
    Context context = owner.activity != null ? owner.activity : owner.context;
    if (context == null || pkg == null) {
      return;
    }
    AppApiHelper.reportAppCount(context, pkg, doEvil ? 1 : 2, eType);
  }
}
