/*
 * Handles the rating dialog's button by opening the store page for this app's package. The
 * never-show flag is committed first, so the dialog stays suppressed even when no app can open the
 * market link; ViewCountTask reads the same flag. A failure to open shows a toast, and the click
 * is logged in either case.
 */
package me.om.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    
    RatingDialogClickListener(MainActivity act) {
    	activity = act;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("BELDAVIA", 0).edit();
        editor.putBoolean("NEVER_SHOW_RATING_DIALOG", true);
        editor.commit();
        try {
            Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.can_not_open_android_market),
                    Toast.LENGTH_SHORT).show();
        }
        AnalyticsLogger.trackEvent(activity, "lite_rating", "click_button", "click_storefront_lite_rating", 1);
    }
}
