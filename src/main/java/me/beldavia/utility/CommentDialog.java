/*
 * Shows a star-rating and comment dialog for one app and relays the outcome. show() fills the form
 * from an existing comment and a stored nick name, then wires helper listeners.
 * RatingSubmitListener starts a CommentSubmitThread, which saves the rating, updates the comment
 * field and posts to submitHandler. CommentDialogHandler then calls notifyListener, which hands
 * the comment to the registered CommentResultListener. The submit button stays disabled while the
 * rating is zero, and shareHandler routes share results to showShareResult for a toast.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.sdk.SdkLauncher;

public final class CommentDialog {
  private int pendingState = 0;
  Activity activity;
  String appId;
  /**
   * The comment being edited, or null when there is none; CommentSubmitThread replaces or mutates
   * it after a submission, and notifyListener passes it on.
   */
  AppCommentListProto.AppCommentList.Comment comment;
  private CommentResultListener resultListener;
  DialogInterface.OnCancelListener cancelListener;
  /**
   * Set by RatingSubmitListener each time a submission starts.
   */
  CommentSubmitThread submitThread;
  /**
   * Created with the constructing thread's looper, so messages from CommentSubmitThread are
   * delivered on the thread that built this dialog, and that thread must have a looper.
   */
  Handler submitHandler = new CommentDialogHandler(this);
  private Handler shareHandler = new ShareResultHandler(this);
  int appType;
  private String itemName;
  private String itemUrl;
  /**
   * Assigned in show() and read by RatingSubmitListener at submit time, so show() must run before
   * any submit.
   */
  EditText nickNameInput;

  public CommentDialog(Activity activity, String appId, int appType,
      String itemName, String itemUrl,
      AppCommentListProto.AppCommentList.Comment comment) {
    this.activity = activity;
    this.appId = appId;
    this.appType = appType;
    this.comment = comment;
    this.itemName = itemName;
    this.itemUrl = itemUrl;
  }

  public final CommentDialog show() {
    LayoutInflater inflater = activity.getLayoutInflater();
    View commentLayout = inflater.inflate(R.layout.rating_dialog_star, null);
    final EditText ratingInput = (EditText) commentLayout
        .findViewById(R.id.app_comment);
    nickNameInput = (EditText) commentLayout.findViewById(R.id.nick_name);

    final RatingBar bar = (RatingBar) commentLayout
        .findViewById(R.id.ratingbar);
    // With no prior comment the form starts at zero stars and empty text, which leaves the submit
    // button disabled below.
    final int preStars = comment == null ? 0 : comment.getComStars();
    final String preComment = comment == null ? "" : comment.getComBody();

    SharedPreferences prefs = activity.getSharedPreferences(
        "BELDAVIA", Context.MODE_PRIVATE);
    // The nick name comes from the stored preference first, then from SdkLauncher's user name,
    // which is cached back into the same preference file.
    String nickName = prefs.getString("nick_name", "");
    if (nickName == null || nickName.length() == 0) {
      nickName = SdkLauncher.getUserName(activity);
      prefs.edit().putString("nick_name", nickName).commit();
    }
    // The SDK name may still be null or empty, so the field is filled only when there is text.
    if (nickName != null && nickName.length() > 0) {
      nickNameInput.setText(nickName);
    }
    ratingInput.setText(preComment);
    bar.setRating(preStars);
    CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(activity);
    // The builder's button listeners have empty bodies; the real submit handling is attached to
    // the button after show().
    AlertDialog dialog = builder
        .setView(commentLayout)
        .setPositiveButton(R.string.submit, new RatingDialogPositiveListener(this))
        .setNegativeButton(R.string.Cancel, new RatingDialogNegativeListener(this))
        .show();
    // Replacing the positive button's click listener bypasses AlertDialog's automatic dismiss, so
    // a click with zero stars leaves the dialog open.
    Button submitButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    submitButton.setOnClickListener(new RatingSubmitListener(this, bar, ratingInput, dialog));
    dialog.setOnCancelListener(new RatingDialogCancelListener(this));
    bar.setOnRatingBarChangeListener(new StarRatingChangeListener(this, bar, submitButton));
    // The initial state follows the same rule as StarRatingChangeListener: a prefilled 3-star
    // comment starts enabled, while a new one starts disabled.
    if (bar.getRating() > 0) {
      submitButton.setClickable(true);
      submitButton.setEnabled(true);
    } else {
      submitButton.setClickable(false);
      submitButton.setEnabled(false);
    }
    return this;
  }

  /**
   * msg.what 1 (new comment) maps to submitted true and 0 (edited comment) to false; with no
   * listener set the message is dropped.
   */
  public final void notifyListener(Message msg) {
    if (resultListener != null) {
      boolean submitted = msg.what == 1;
      resultListener.onCommentSubmitted(comment, submitted);
    }
  }

  public final void setResultListener(CommentResultListener l) {
    this.resultListener = l;
  }

  public final void setCancelListener(DialogInterface.OnCancelListener l) {
    this.cancelListener = l;
  }

  /**
   * msg.what 0 means success; msg.obj must be non-null because its text prefixes the toast, as in
   * "name : " followed by the success or failure string.
   */
  public final void showShareResult(Message msg) {
    boolean success = msg.what == 0;
    StringBuffer sb = new StringBuffer();
    sb.append(msg.obj.toString()).append(" : ");
    if (success) {
      sb.append(activity.getString(R.string.share_success));
    } else {
      sb.append(activity.getString(R.string.share_failed));
    }
    Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT).show();
  }
}
