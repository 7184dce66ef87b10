/*
 * Dialog button handler that only records a lite_rating click event through AnalyticsLogger and
 * does nothing else.
 */
package me.om.app.activity;

import android.content.DialogInterface;

import me.beldavia.utility.AnalyticsLogger;

final class RatingLaterClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RatingLaterClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        AnalyticsLogger.trackEvent(this.activity, "lite_rating", "click_button", "click_1mobile_lite_rating_later", 1L);
    }
}
