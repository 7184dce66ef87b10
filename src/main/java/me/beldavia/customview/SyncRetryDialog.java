/*
 * Retry prompt built on BaseDialog. Its content comes from the myapps_sync_dialog_retry layout:
 * the OK view is wired to SyncOkListener and the cancel view to SyncCancelListener. The listener
 * is read only when OK is clicked, so it may be set after the dialog is created.
 */
package me.beldavia.customview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import me.om.ax.R;

public final class SyncRetryDialog extends BaseDialog {
	
	/**
	 * May stay null; in that case OK just cancels the dialog.
	 */
	SyncListener listener;
	
	public final void setListener(SyncListener listener) {
		this.listener = listener;
	}

	public SyncRetryDialog(Context context) {
		super(context);
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final View createContentView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.myapps_sync_dialog_retry, null, false);
		
		contentView.findViewById(R.id.sync_dialog_ok).setOnClickListener(new SyncOkListener(this));
		contentView.findViewById(R.id.sync_dialog_cancel).setOnClickListener(new SyncCancelListener(this));
		return contentView;
	}

}
