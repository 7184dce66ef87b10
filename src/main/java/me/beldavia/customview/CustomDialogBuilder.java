/*
 * Collects texts, buttons and flags; create then inflates the custom_dialog layout into a
 * CustomProgressDialog and fills it in. The views it finds are stored in CustomProgressDialog's
 * static fields, so each create call overwrites the views of the previous dialog. Clicks go
 * through DialogPositiveListener and DialogNegativeListener, which read this builder's listener
 * fields when clicked. negativeText has no setter, so create always hides the negative button.
 */
package me.beldavia.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.om.ax.R;

public final class CustomDialogBuilder {
	
private Context context;
	
	public CustomDialogBuilder(Context context) {
		this.context = context;
	}
	
	private String title;
    private String message;
    private String message2;
    private String message3;
    private String positiveText;
    private String negativeText;
    private View contentView;
    private boolean showProgress = false;
    private boolean cancelOnTouch = false;
    private boolean centerMessage = false;
    private boolean useSingleMessage = false;
    
    /**
     * Package-visible so the click listeners can call them; create wires a listener only when its
     * button text is also set.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    
    public final CustomDialogBuilder setNoPlayMessage() {
        // getText returns a CharSequence; the cast needs the resource to hold plain text with no
        // styling spans.
        this.message = (String)context.getText(R.string.havent_play_dialog_title);
        return this;
    }
    
    public final CustomDialogBuilder setAppNotFoundTitle() {
        this.title = (String)context.getText(R.string.Appid_is_inexistant_title);
        return this;
    }
	
    public final CustomDialogBuilder setPositiveButton(
            DialogInterface.OnClickListener listener) {
    	this.positiveText = (String)context.getText(R.string.ok);
        this.positiveListener = listener;
        return this;
    }

	public final CustomProgressDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomProgressDialog dialog = new CustomProgressDialog(context);
		final View layout = inflater.inflate(R.layout.custom_dialog, null);
		dialog.addContentView(layout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		CustomProgressDialog.buttonLayout = (LinearLayout)layout.findViewById(R.id.dialog_button_layout);
		CustomProgressDialog.progressLayout = (LinearLayout)layout.findViewById(R.id.dialog_progress_layout);
		CustomProgressDialog.positiveButton = (TextView)layout.findViewById(R.id.positiveButton);
		CustomProgressDialog.negativeButton = (TextView)layout.findViewById(R.id.negativeButton);
		
		// Single-message mode hides the whole title area, shows message4 instead of message1 to
		// message3, and recolours the positive button.
		if (useSingleMessage == true) {
			layout.findViewById(R.id.title_layout).setVisibility(View.GONE);
			((TextView)layout.findViewById(R.id.message4)).setVisibility(View.VISIBLE);
			((TextView)layout.findViewById(R.id.message4)).setText(message);
			CustomProgressDialog.positiveButton.setTextColor(context.getResources().getColor(R.color.dialog_button_negative));
		}
		else {
			if (title != null)
				((TextView) layout.findViewById(R.id.title)).setText(title);
			else
				((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
			// The messages cascade: message2 appears only if message is set, and message3 only if
			// message2 is set too. When message is null, none of the three appears.
			if (message != null) {
				((TextView) layout.findViewById(R.id.message1)).setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.message1)).setText(message);
				if (centerMessage)
					((TextView) layout.findViewById(R.id.message1)).setGravity(Gravity.CENTER_HORIZONTAL);
				if (message2 != null) {
					((TextView) layout.findViewById(R.id.message2)).setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.message2)).setText(message2);
					if (message3 != null) {
						((TextView) layout.findViewById(R.id.message3)).setVisibility(View.VISIBLE);
						((TextView) layout.findViewById(R.id.message3)).setText(message3);
					}
				}
			}
		}
		
		// A custom content view replaces the content area's children only when there is no
		// message; if both are set, the message wins.
		if (message == null && contentView!= null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
					new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
		}
		// With text but no listener, the button is shown but no click listener is attached here.
		if (positiveText != null) {
			CustomProgressDialog.positiveButton.setText(positiveText);
			if (positiveListener != null) {
				CustomProgressDialog.positiveButton
						.setOnClickListener(new DialogPositiveListener(this, dialog));
			}
		}
		else {
			CustomProgressDialog.positiveButton.setVisibility(View.GONE);
			// Hiding either button also hides the button_line divider.
			layout.findViewById(R.id.button_line).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			CustomProgressDialog.negativeButton.setText(negativeText);
			if (negativeListener != null) {
				CustomProgressDialog.negativeButton
						.setOnClickListener(new DialogNegativeListener(this, dialog));
			}
		}
		else {
			CustomProgressDialog.negativeButton.setVisibility(View.GONE);
			layout.findViewById(R.id.button_line).setVisibility(View.GONE);
		}
		
		// When both buttons are gone, the whole button row collapses.
		if (CustomProgressDialog.negativeButton.getVisibility() == View.GONE
				&& CustomProgressDialog.positiveButton.getVisibility() == View.GONE)
			CustomProgressDialog.buttonLayout.setVisibility(View.GONE);
		
		if (showProgress == true) {
			CustomProgressDialog.progressLayout.setVisibility(View.VISIBLE);
			// progressBar is assigned only when the progress section is shown; otherwise the
			// static field keeps the value from an earlier create call.
			CustomProgressDialog.progressBar = (ProgressBar)layout.findViewById(R.id.dialog_ProgressBar);
		}
		
		// Sets layout as the dialog's content again, after the addContentView call above.
		dialog.setContentView(layout);
		return dialog;
	}
	
}
