/*
 * Dialog button handler that opens the search controller's cannot-find-app dialog with an empty
 * string, then records a lite_rating click event.
 */
package me.om.app.activity;

import android.content.DialogInterface;

import me.beldavia.utility.AnalyticsLogger;

final class RatingNotFoundClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RatingNotFoundClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.searchController.showCantFindAppDialog("");
        AnalyticsLogger.trackEvent(this.activity, "lite_rating", "click_button", "click_1mobile_lite_rating_not_find", 1L);
    }
}
