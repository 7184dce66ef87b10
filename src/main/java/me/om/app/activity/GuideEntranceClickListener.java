/*
 * Click listener for the guide's entrance button. It calls the activity's enter method, then logs
 * an Entrance Button event with two empty strings.
 */
package me.om.app.activity;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GuideEntranceClickListener
    implements android.view.View.OnClickListener
{

    final GuideActivity activity;

    GuideEntranceClickListener(GuideActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.enter();
        AnalyticsLogger.trackEvent(activity, "Entrance Button", "", "", 1L);
    }
}
