/*
 * Collects a title, two button texts and their listeners; create then inflates tip_report_dialog
 * into a TipDialog. A button gets a forwarding listener when both its text and its listener are
 * set. It gets a plain dismiss listener when its text is null, and no listener when it has text
 * but no listener. hideTip hides the tip section, and the forwarding listeners also read it to
 * skip their analytics event.
 */
package me.beldavia.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.ax.R;

public final class TipDialogBuilder {
    
    /**
     * Package-visible so the tip listeners can pass it to the analytics logger.
     */
    Context context;
	private String title;
	private String positiveText;
	private String negativeText;
    /**
     * Package-visible; the tip listeners read it at click time.
     */
    boolean hideTip = false;
    
    DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	 public TipDialogBuilder(Context context) {
	     this.context = context;
	 }
	 
	 public final TipDialogBuilder setTitle(String title) {
	     this.title = title;
	     return this;
	 }
	 
	 public final TipDialogBuilder setPositiveButton(String text,
	            DialogInterface.OnClickListener onClickListener) {
	     positiveText = text;
	     positiveListener = onClickListener;
	     return this;
	 }
	 
	 public final TipDialogBuilder setNegativeButton(String text,
	            DialogInterface.OnClickListener onClickListener) {
	     negativeText = text;
	     negativeListener = onClickListener;
	     return this;
	 }
	 
	 public final TipDialog create() {
	     LayoutInflater inflater = (LayoutInflater) context.getSystemService(
	                Context.LAYOUT_INFLATER_SERVICE);
	        final TipDialog dialog = new TipDialog(context);
	        final View layout = inflater.inflate(R.layout.tip_report_dialog, null);
	        dialog.addContentView(layout, new LayoutParams(
	                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        
	        TextView title = (TextView) layout.findViewById(R.id.titleView);
            
            TextView negativeButton = (TextView)layout.findViewById(R.id.negativeButton);
            TextView positiveButton = (TextView)layout.findViewById(R.id.positiveButton);
            RelativeLayout tipLayout = (RelativeLayout)layout.findViewById(R.id.tip_layout);
            
            if (hideTip) {
                tipLayout.setVisibility(View.GONE);
            }
            
            // A null or empty title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(this.title)) {
                title.setText(this.title);
            }
            
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new TipPositiveListener(this, dialog));
                }
            }
            else {
                // Without text, the button keeps its layout label and only dismisses the dialog.
                positiveButton.setOnClickListener(new TipPositiveDismissListener(this, dialog));
            }
            
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new TipNegativeListener(this, dialog));
                }
            }
            else {
                negativeButton.setOnClickListener(new TipNegativeDismissListener(this, dialog));
            }
            
            // Sets layout as the dialog's content again, after the addContentView call above.
            dialog.setContentView(layout);
            return dialog;
	 }
    
}
