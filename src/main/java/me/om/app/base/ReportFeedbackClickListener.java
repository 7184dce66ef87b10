/*
 * Dialog handler for reporting an app. It sends the chosen reason, plus an optional comment, to
 * the feedback service on a background executor, closes the dialog, shows a toast, and logs an
 * analytics event labelled by the reason.
 */
package me.om.app.base;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

final class ReportFeedbackClickListener implements DialogInterface.OnClickListener {
  final EditText commentInput;
  final String appName;
  final AppActions owner;
  final RadioGroup reasonGroup;

  ReportFeedbackClickListener(AppActions actions, RadioGroup group, EditText input, String name) {
    owner = actions;
    reasonGroup = group;
    commentInput = input;
    appName = name;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Acts only when a reason is checked, because the id is -1 when none is.
    if (reasonGroup.getCheckedRadioButtonId() > 0) {
      // The comment field is read only for radio4. Other reasons send the reason text alone.
      boolean isOther = reasonGroup.getCheckedRadioButtonId() == R.id.radio4;
      String userComment = null;
      if (isOther) {
        userComment = commentInput.getText().toString();
        // The comment is cut to its first 300 characters.
        if (userComment != null && userComment.length() > 300) {
          userComment = userComment.substring(0, 300);
        }
      }
      // The reason text and the comment are joined with a newline. Unlike pay feedback, there is
      // no minimum length.
      String comments =
          AppActions.getReportReason(owner, reasonGroup.getCheckedRadioButtonId())
              + (isOther ? '\n' + userComment : "");
      AppActions actions = owner;
      final AppActions reporter0 = actions;
      final String appid = appName;
      final String comments0 = comments;
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(new SendFeedbackRunnable(reporter0, appid, comments0));
      // shutdown lets the queued send finish, and it stops the executor from accepting more tasks.
      executor.shutdown();
      dialog.dismiss();
      Toast.makeText(owner.activity, R.string.app_feedback_sent, Toast.LENGTH_SHORT).show();
      String event;
      // The label is the reason category, then a slash, then the app name. For example, radio1 for
      // an app named Foo gives Install unsuccessfully/Foo. An unmatched id falls back to Other.
      switch (reasonGroup.getCheckedRadioButtonId()) {
        case R.id.radio0: {
          event = "Download failed/" + appName;
          break;
        }
        case R.id.radio1: {
          event = "Install unsuccessfully/" + appName;
          break;
        }
        case R.id.radio2: {
          event = "Update unsuccessfully/" + appName;
          break;
        }
        case R.id.radio3: {
          event = "Server authentication failed/" + appName;
          break;
        }
        case R.id.radio4: {
          event = "Sexual content/" + appName;
          break;
        }
        case R.id.radio5: {
          event = "Piracy violations/" + appName;
          break;
        }
        case R.id.radio6: {
          event = "Viruses threat/" + appName;
          break;
        }
        case R.id.radio7: {
          event = "Other/" + appName;
          break;
        }
        default: {
          event = "Other/" + appName;
          break;
        }
      }
      AnalyticsLogger.trackEvent(owner.activity, "app_details", "detail_report", event);
    }
  }
}
