/*
 * Dialog in the custom_dialog style that holds the views UnzipDialogBuilder.create gives it. It
 * offers setters to update progress and message and to reveal the hidden buttons. The view fields
 * are null until create assigns them, so these calls must come after create.
 */
package me.beldavia.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.om.ax.R;

public final class UnzipProgressDialog extends Dialog {
	
	private ProgressBar progressBar;
	private TextView positiveButton;
	private ImageView buttonLine;
	private TextView messageView;
	
	public UnzipProgressDialog(Context context){
		super(context, R.style.custom_dialog);
	}

    /**
     * Does nothing when no progress bar was stored, unlike setMessage and showButtons, which need
     * their views to be assigned.
     */
    public final void setProgress(int value) {
          if (progressBar != null)
                progressBar.setProgress(value);
    }

    public final void setMessage(String message) {
          messageView.setText(message);
    }

    /**
     * Undoes the hiding done in create, showing the positive button and its divider.
     */
    public final void showButtons() {
          positiveButton.setVisibility(View.VISIBLE);
          buttonLine.setVisibility(View.VISIBLE);
    }
    
    public final void setProgressBar(ProgressBar progressBar) {
          this.progressBar = progressBar;
    }

    public final ProgressBar getProgressBar() {
          return progressBar;
    }

    public final void setPositiveButton(TextView positiveButton) {
          this.positiveButton = positiveButton;
    }

    public final TextView getPositiveButton() {
          return positiveButton;
    }

    public final void setButtonLine(ImageView buttonLine) {
          this.buttonLine = buttonLine;
    }

    public final ImageView getButtonLine() {
          return buttonLine;
    }

    public final void setMessageView(TextView messageView) {
          this.messageView = messageView;
    }

    public final TextView getMessageView() {
          return messageView;
    }
    
}
