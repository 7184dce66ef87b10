/*
 * When the alert dialog is shown, sets a check-mark drawable on each list row that is a
 * CheckedTextView. The owner's singleChoice flag picks a radio drawable or a checkbox drawable.
 */
package me.beldavia.customview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import me.om.ax.R;

final class CheckMarkShowListener implements DialogInterface.OnShowListener {
	
	final AlertDialog dialog;
	final CustomAlertDialogBuilder owner;
	
	CheckMarkShowListener(CustomAlertDialogBuilder owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface di) {
		ListView mListView = dialog.getListView();
		if (mListView != null) {
		    // Only rows already attached to the list are counted here; rows the adapter builds
		    // later are not restyled.
		    for (int i = 0; i < mListView.getChildCount(); ++i) {
		        View childAt = mListView.getChildAt(i);
		        // findViewById first checks the view's own id, so text1 can resolve to the row
		        // itself.
		        if (childAt != null && childAt instanceof CheckedTextView) {
		        	if (owner.singleChoice) {
		        		((CheckedTextView)childAt.findViewById(android.R.id.text1)).setCheckMarkDrawable(R.drawable.btn_radio_holo_light);
		        	}
		        	else {
		        		((CheckedTextView)childAt.findViewById(android.R.id.text1)).setCheckMarkDrawable(R.drawable.btn_check);
		        	}
		        }
		    }
		}
	}
	
}
