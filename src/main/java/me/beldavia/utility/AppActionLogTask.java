/*
 * Background task that reports one app action: the first string given to executeInParallel is
 * passed to AppApiHelper.reportAppCount with both trailing counts set to zero.
 */
package me.beldavia.utility;

import android.content.Context;

import me.beldavia.api.request.AppApiHelper;

final class AppActionLogTask extends BackgroundTask {

    Context context;

    public AppActionLogTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params array must really be a String[], because a plain Object[] fails this cast.
        return logAppAction((String[]) params);
    }

    private Boolean logAppAction(String... appId) {
        AppApiHelper.reportAppCount(context, appId[0],0,0);
        return true;
    }
}
