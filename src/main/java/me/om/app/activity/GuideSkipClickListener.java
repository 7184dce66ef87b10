/*
 * Click listener for the guide's skip button that finishes the guide activity and then logs a skip
 * click. Logging still works after finish, because finish only schedules the activity's teardown.
 */
package me.om.app.activity;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GuideSkipClickListener
    implements android.view.View.OnClickListener
{

    final WrapperGuideActivity activity;

    GuideSkipClickListener(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        AnalyticsLogger.trackEvent(activity, "intro", "click_button", "skip", 1L);
    }
}
