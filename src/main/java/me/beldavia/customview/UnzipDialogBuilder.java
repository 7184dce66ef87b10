/*
 * Builds an UnzipProgressDialog from the unzip_dialog layout. create stores the message, positive
 * button, divider and progress bar views on the dialog and hides the positive button and divider.
 * It sets the message when it is non-empty, and makes the dialog impossible to cancel with back or
 * an outside tap. A set positiveListener attaches CancelClickListener to the negative view, and a
 * set negativeListener attaches ConfirmClickListener to the positive view.
 */
package me.beldavia.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.om.ax.R;

public final class UnzipDialogBuilder {
	
	private Context context;
	
	public UnzipDialogBuilder(Context context) {
		this.context = context;
	}
	
	private String message;
	
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    
    public final UnzipDialogBuilder setMessage(String message) {
          this.message = message;
          return this;
    }
	
    public final UnzipDialogBuilder setPositiveButton(
            DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }
    
    public final UnzipDialogBuilder setNegativeButton (
            DialogInterface.OnClickListener listener) {
    	this.negativeListener = listener;
    	return this;
    }

	public final UnzipProgressDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final UnzipProgressDialog dialog = new UnzipProgressDialog(context);
		final View layout = inflater.inflate(R.layout.unzip_dialog, null);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		TextView negativeButton = (TextView)layout.findViewById(R.id.negativeButton);
		// These views must be stored before the getters below are used; otherwise the getters
		// return null.
		dialog.setMessageView((TextView)layout.findViewById(R.id.message));
		dialog.setPositiveButton((TextView)layout.findViewById(R.id.positiveButton));
		dialog.setButtonLine((ImageView)layout.findViewById(R.id.button_line));
		dialog.setProgressBar((ProgressBar)layout.findViewById(R.id.dialog_ProgressBar));
		
		// The positive button and divider start hidden; UnzipProgressDialog.showButtons reveals
		// them later.
		dialog.getPositiveButton().setVisibility(View.GONE);
		dialog.getButtonLine().setVisibility(View.GONE);
		
		// A null or empty message leaves the layout's own text.
		if (!TextUtils.isEmpty(message)) {
             dialog.getMessageView().setText(message);  
      }
      
      // Whether the negative view gets a handler depends on positiveListener, not on
      // negativeListener.
      if (positiveListener != null) {
             negativeButton.setOnClickListener(new CancelClickListener(this, dialog));
      }
      
      // Whether the positive view gets a handler depends on negativeListener.
      if (negativeListener != null) {
             dialog.getPositiveButton().setOnClickListener(new ConfirmClickListener(this, dialog));
      }
		
		dialog.setContentView(layout);
		// Neither back nor an outside tap closes the dialog, so only code or the button handlers
		// can close it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		return dialog;
	}
	
}
