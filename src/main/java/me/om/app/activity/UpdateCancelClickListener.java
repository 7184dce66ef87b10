/*
 * Cancel button of the update dialog. It dismisses the dialog, lowers AUTO_SHOW_UPDATE_COUNT in
 * the given preferences by one and logs a cancel analytics event.
 */
package me.om.app.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import me.beldavia.utility.AnalyticsLogger;

final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final SharedPreferences preferences;

    UpdateCancelClickListener(final MainActivity activity, final SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // A missing count starts from 3, so the first cancel stores 2 and the next stores 1.
        this.preferences.edit().putInt("AUTO_SHOW_UPDATE_COUNT", this.preferences.getInt("AUTO_SHOW_UPDATE_COUNT", 3) - 1).commit();
        AnalyticsLogger.trackEvent(this.activity, "1mobile_update", "dialog", "cancel", 1L);
    }
}
