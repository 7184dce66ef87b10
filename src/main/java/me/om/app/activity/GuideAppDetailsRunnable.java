/*
 * Runnable that reports a count for one app through AppApiHelper, using the guide activity as
 * context. Only the app id is taken from the details, and both counters are zero.
 */
package me.om.app.activity;

import me.beldavia.api.request.AppApiHelper;
import me.beldavia.protobuf.AppDetailsProto;

final class GuideAppDetailsRunnable
    implements Runnable
{

    private WrapperGuideActivity activity;
    private AppDetailsProto.AppDetails details;

    GuideAppDetailsRunnable(WrapperGuideActivity wrapperGuideActivity, AppDetailsProto.AppDetails appDetails)
    {
        activity = wrapperGuideActivity;
        details = appDetails;
    }

    @Override
    public final void run()
    {
        AppApiHelper.reportAppCount(activity, details.getId(), 0, 0);
    }
}
