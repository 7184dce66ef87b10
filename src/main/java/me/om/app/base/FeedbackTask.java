package me.om.app.base;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.request.ApiRequest;
import me.beldavia.utility.BackgroundTask;

/**
 * Sends the feedback dialog's text and e-mail address with the device description, and tells the
 * user once it is sent.
 */
final class FeedbackTask extends BackgroundTask {
  final AppActions owner;
  final String feedback;
  final String email;

  FeedbackTask(AppActions actions, String feedback, String email) {
    this.owner = actions;
    this.feedback = feedback;
    this.email = email;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    // Same device description as SendFeedbackRunnable: versionName**release_sdk**device**product**model.
    String deviceInfo = AppManager.versionName
        + "**" + Build.VERSION.RELEASE + '_' + Build.VERSION.SDK_INT
        + "**" + Build.DEVICE
        + "**" + Build.PRODUCT
        + "**" + Build.MODEL;
    try {
      ApiRequest client = ApiRequest.create(owner.activity, "https://api4.store.example");
      client.addParam("deviceInfo", deviceInfo);
      client.addParam("comments", feedback);
      client.addParam("email", email);
      client.setPath("apps/feedback").execute();
      return Boolean.TRUE;
    } catch (Exception e) {
      e.printStackTrace();
      return Boolean.FALSE;
    }
  }

  @Override
  protected final void onPostExecute(Object result) {
    Activity activity = owner.activity;
    if (Boolean.TRUE.equals(result) && activity != null && !activity.isFinishing()) {
      Toast.makeText(activity, R.string.app_feedback_sent, Toast.LENGTH_SHORT).show();
    }
  }
}
