/*
 * Handles the guide's download button. Once app details have loaded, it hides the skip and
 * download buttons, starts the action bar, rocket and speed animations, detaches the root layout's
 * click listener and logs the click.
 */
package me.om.app.activity;

import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class GuideDownloadClickListener
    implements android.view.View.OnClickListener
{

    final WrapperGuideActivity activity;

    GuideDownloadClickListener(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    @Override
    public void onClick(View view)
    {
        // appDetailsList is set only by GuideLoadTask after a successful load, so clicks before
        // then do nothing.
        if (activity.appDetailsList != null)
        {
            WrapperGuideActivity.hideSkipAndDownloadButton(activity);
            // Any exception from the animation steps is dropped, so removing the root listener and
            // logging below still happen.
            try
            {
                WrapperGuideActivity.showActionBar(activity);
                WrapperGuideActivity.launchRocket(activity);
                activity.startSpeedAnimations();
            }
            catch (Exception exception) { }
            activity.rootLayout.setOnClickListener(null);
            AnalyticsLogger.trackEvent(activity, "intro", "click_button", "high_speed_download", 1L);
        }
    }
}
