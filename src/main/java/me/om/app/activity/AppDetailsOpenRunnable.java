/*
 * Wraps a single count report in a Runnable. The report goes to AppApiHelper for the app in the
 * given details, with the owning download task's activity as context.
 */
package me.om.app.activity;

import me.beldavia.api.request.AppApiHelper;
import me.beldavia.protobuf.AppDetailsProto;

final class AppDetailsOpenRunnable
    implements Runnable
{

    final ApkUrlDownloadTask owner;
    private AppDetailsProto.AppDetails details;

    AppDetailsOpenRunnable(ApkUrlDownloadTask apkUrlDownloadTask, AppDetailsProto.AppDetails appDetails)
    {
        owner = apkUrlDownloadTask;
        details = appDetails;
    }

    @Override
    public final void run()
    {
        // Only the app id is read from the details, so the details must be non-null when this
        // runs. Both trailing counters are passed as zero.
        AppApiHelper.reportAppCount(owner.activity, details.getId(), 0, 0);
    }
}
