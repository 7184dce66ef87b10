/*
 * When its settings row is activated, shows a warning dialog asking whether to delete app data.
 * The positive button goes to ConfirmClearListener, which clears the data on a new thread, and the
 * negative button goes to CancelDialogListener, which only cancels. The switch and summary
 * arguments are ignored, and the stored context builds the dialog.
 */
package me.om.app.fragment;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.SwitchBinder;

final class ClearAppDataListener implements SwitchBinder {
    final SettingsFragment fragment;
    final Context context;

    ClearAppDataListener(SettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void bind(SwitchCompat switchView, TextView summary) {
        new CustomAlertDialogBuilder(this.context).setIcon(R.drawable.ic_warning).setTitle(this.fragment.getString(R.string.delete_app_data_title)).setMessage(R.string.delete_app_data_summary).setPositiveButton(R.string.ok, new ConfirmClearListener(this)).setNegativeButton(R.string.Cancel, new CancelDialogListener(this)).show();
    }
}
