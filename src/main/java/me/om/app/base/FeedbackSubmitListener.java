/*
 * Dialog button handler that checks the typed feedback, starts a FeedbackTask with the feedback
 * and the email, and then dismisses the dialog.
 */
package me.om.app.base;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import me.om.ax.R;

final class FeedbackSubmitListener implements DialogInterface.OnClickListener {

  FeedbackSubmitListener(AppActions actions, EditText inputFeedback, EditText inputEmail) {
    this.owner = actions;
    this.feedbackInput = inputFeedback;
    this.emailInput = inputEmail;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String feedback = feedbackInput.getText().toString();
    String email = emailInput.getText().toString();
    // Input shorter than 2 characters only shows a toast; no task is started and dismiss is not
    // called.
    if (feedback == null || feedback.length() < 2) {
      Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.Feedback_Empty),
          Toast.LENGTH_SHORT).show();
    } else {
      // Text over 600 characters is cut to its first 500. Text of 501 to 600 characters is sent
      // whole.
      if (feedback.length() > 600) {
        feedback = feedback.substring(0, 500);
      }
      // The task is stored on owner.dialogs before executeInParallel runs.
      owner.dialogs = new FeedbackTask(owner, feedback, email);
      owner.dialogs.executeInParallel();
      dialog.dismiss();
    }
  }

  final EditText feedbackInput;
  final EditText emailInput;
  /**
   * The owner supplies the activity for the toast, and its dialogs field receives the started
   * task.
   */
  final AppActions owner;
}
