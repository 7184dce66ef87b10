/*
 * Background task that posts the app id, the comments and a device description to the
 * apps/feedback endpoint.
 */
package me.om.app.base;

import android.app.Activity;
import android.os.Build;

import me.beldavia.request.ApiRequest;

final class SendFeedbackRunnable implements Runnable {
  final String appId;
  final String comments;
  final AppActions owner;

  SendFeedbackRunnable(AppActions actions, String id, String text) {
    owner = actions;
    appId = id;
    comments = text;
  }

  @Override
  public final void run() {
    // The device info takes the form version**release_sdk**device**product**model, with the values
    // separated by double asterisks.
    StringBuffer stringBuffer = new StringBuffer(AppManager.versionName);
    stringBuffer.append("**" + Build.VERSION.RELEASE + '_' + Build.VERSION.SDK_INT)
        .append("**" + Build.DEVICE)
        .append("**" + Build.PRODUCT)
        .append("**" + Build.MODEL);
    Activity activity = owner.activity;
    String deviceInfo = stringBuffer.toString();
    try {
      ApiRequest client = ApiRequest.create(activity, "https://api4.store.example");
      client.addParam("id", appId);
      client.addParam("deviceInfo", deviceInfo);
      client.addParam("comments", comments);
      client.setPath("apps/feedback").execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
