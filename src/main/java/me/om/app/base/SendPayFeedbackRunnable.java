/*
 * Background task that posts the item id and feedback text to the collection/pay_feedback
 * endpoint. Any exception is printed and dropped.
 */
package me.om.app.base;

import android.app.Activity;

import me.beldavia.request.ApiRequest;

final class SendPayFeedbackRunnable implements Runnable {
  final String appId;
  final String feedback;
  final AppActions owner;

  SendPayFeedbackRunnable(AppActions actions, String id, String text) {
    owner = actions;
    appId = id;
    feedback = text;
  }

  @Override
  public final void run() {
    Activity activity = owner.activity;
    try {
      ApiRequest client = ApiRequest.create(activity, "https://api4.store.example");
      client.setPath("collection/pay_feedback");
      client.addParam("item_id", appId);
      client.addParam("feedback", feedback);
      client.execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
