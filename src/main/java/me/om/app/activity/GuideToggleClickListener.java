/*
 * Retry handler for the guide screen. It shows the loading progress view, hides the reload layout
 * and asks the activity to reload the app details. Either view may be null, and is then skipped.
 */
package me.om.app.activity;

import android.view.View;

final class GuideToggleClickListener
    implements android.view.View.OnClickListener
{

    final WrapperGuideActivity activity;

    GuideToggleClickListener(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.loadingProgress != null)
            activity.loadingProgress.setVisibility(View.VISIBLE);
        if (activity.reloadLayout != null)
            activity.reloadLayout.setVisibility(View.GONE);
        WrapperGuideActivity.reloadDetails(activity);
    }
}
