/*
 * Dialog handler for pay-failure feedback. It builds a text from the chosen reason and the typed
 * comment, and posts it on a background executor with an id that joins the app id and the pay id.
 */
package me.om.app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

final class PayFeedbackClickListener implements DialogInterface.OnClickListener {
  final String appId;
  final AppActions owner;
  final int payId;
  final EditText commentInput;
  final RadioGroup reasonGroup;

  PayFeedbackClickListener(AppActions actions, RadioGroup group, EditText input, String id, int pay) {
    owner = actions;
    reasonGroup = group;
    commentInput = input;
    appId = id;
    payId = pay;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Nothing happens until a radio button is checked, because getCheckedRadioButtonId returns -1
    // when none is.
    if (reasonGroup.getCheckedRadioButtonId() > 0) {
      String userComment = commentInput.getText().toString();
      Context context = owner.activity;
      String reason;
      switch (reasonGroup.getCheckedRadioButtonId()) {
        case R.id.radio0: {
          reason = context.getString(R.string.pay_fail_radio_txt1);
          break;
        }
        case R.id.radio1: {
          reason = context.getString(R.string.pay_fail_radio_txt2);
          break;
        }
        case R.id.radio2: {
          reason = context.getString(R.string.pay_fail_radio_txt3);
          break;
        }
        case R.id.radio3: {
          reason = context.getString(R.string.pay_fail_radio_txt4);
          break;
        }
        case R.id.radio4: {
          reason = context.getString(R.string.pay_fail_radio_txt5);
          break;
        }
        // Any other checked id gives an empty reason, so only the typed comment counts.
        default: {
          reason = "";
          break;
        }
      }
      // The comment is added on a new line only when it is not blank.
      String comments =
          reason
              + (userComment != null && userComment.trim().length() != 0 ? '\n' + userComment : "");
      // Short text is not sent, but the dialog is still dismissed. For example, an empty reason
      // with the comment ok gives the trimmed text ok, which has 2 characters, so nothing is sent.
      if (comments.trim().length() > 6) {
        AppActions reporter0 = owner;
        String appItemId = BeldaViaUtils.joinWithUnderscore(appId, payId);
        final String appid = appItemId;
        final String comments0 = comments;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SendPayFeedbackRunnable(reporter0, appid, comments0));
        // shutdown still lets the queued task finish, and it lets the executor's thread end
        // afterwards.
        executor.shutdown();
        // The toast appears at once and does not wait for the request's result.
        Toast.makeText(owner.activity, R.string.app_feedback_sent, Toast.LENGTH_SHORT).show();
      }
      dialog.dismiss();
    }
  }
}
