/*
 * Base for confirmation dialogs that the user can suppress. Subclasses supply the question text,
 * the preference key and the confirm action, and callers check shouldShow before calling show.
 * When the check box is ticked, both buttons record suppression in the default shared preferences,
 * and only OK runs onConfirm.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;

public abstract class ReconfirmDialog {
    private TextView questionView;
    protected Activity activity;
    /**
     * Package-visible so the button listeners can read its ticked state when clicked; it is
     * assigned only in show().
     */
    CheckBox notAskAgainCheck;

    public ReconfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows a new dialog on every call, reading the question text from the subclass
     * each time.
     */
    public final void show() {
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(
                activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View commentLayout = inflater.inflate(
                R.layout.dialog_reconfirm, null);
        questionView = (TextView) commentLayout
                .findViewById(R.id.question);
        notAskAgainCheck = (CheckBox) commentLayout.findViewById(R.id.not_ask_check);
        questionView.setText(getQuestionText());
        builder.setView(commentLayout)
                .setPositiveButton(R.string.ok, new ReconfirmOkListener(this))
                .setNegativeButton(R.string.Cancel, new ReconfirmCancelListener(this))
                .show();
    }

    /**
     * Returns true until a click with the box ticked has stored true under getPreferenceKey(); a
     * missing key counts as false, so a new key always shows the dialog.
     */
    public final boolean shouldShow() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        return !prefs.getBoolean(getPreferenceKey(), false);
    }

    public abstract void onConfirm();
    public abstract String getQuestionText();
    public abstract String getPreferenceKey();
}
