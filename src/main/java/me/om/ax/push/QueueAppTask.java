package me.om.ax.push;

import android.content.Context;

import me.beldavia.api.request.AppApiHelper;
import me.beldavia.utility.BackgroundTask;

final class QueueAppTask extends BackgroundTask {
    Context context;

    public QueueAppTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String[] arg = (String[]) params;
        AppApiHelper.reportAppCount(context, arg[0], 0, 0);
        return true;
    }
}
