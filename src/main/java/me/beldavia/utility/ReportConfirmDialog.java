/*
 * Base for report confirmation dialogs: show() inflates the report layout, fills the question from
 * getQuestionText, and wires OK to onConfirm and Cancel to onCancel. Unlike ReconfirmDialog, it
 * has no suppression check box and stores no preference.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;

public abstract class ReportConfirmDialog {
    private TextView questionView;
    private Activity activity;

    public ReportConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new dialog on each call, so the question text is read again every time.
     */
    public final void show() {
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(
                activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View commentLayout = inflater.inflate(
                R.layout.dialog_reconfirm_report, null);
        questionView = (TextView) commentLayout
                .findViewById(R.id.question);
        questionView.setText(getQuestionText());
        builder.setView(commentLayout)
                .setPositiveButton(R.string.ok, new ReportOkListener(this))
                .setNegativeButton(R.string.Cancel, new ReportCancelListener(this))
                .show();
    }

    public abstract void onConfirm();
    public abstract void onCancel();
    public abstract String getQuestionText();
}
