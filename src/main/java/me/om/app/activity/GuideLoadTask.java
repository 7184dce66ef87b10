/*
 * Loads the details of one pending app in doInBackground, then in onPostExecute fills the guide
 * screen with the app's name and icon and starts the guide animations. It stores the details as a
 * one-item list in appDetailsList. The pending id comes from ChannelHelper and is cleared as soon
 * as it is read, so this task fetches each stored id at most once. A null result, from any skip or
 * failure, shows the network error view instead.
 */
package me.om.app.activity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.ChannelHelper;

final class GuideLoadTask extends BackgroundTask
{

    final WrapperGuideActivity activity;

    GuideLoadTask(WrapperGuideActivity wrapperGuideActivity)
    {
        activity = wrapperGuideActivity;
    }

    /**
     * Returns null rather than throwing in these cases: the web-link preference is set, the id is
     * shorter than three characters, the request fails, or the details lack an id.
     */
    private AppDetailsProto.AppDetails loadAppDetails()
    {
        try
        {
            // Skipped when the app download was started from a web link
            if (!activity.getApplicationContext().getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).getBoolean("DOWNLOAD_APP_BY_WEB_LINK", false))
            {
                String s = ChannelHelper.getPendingAppId(activity);
                // The id is cleared before the fetch, so an id whose request fails is gone for
                // later runs unless it is stored again.
                ChannelHelper.clearPendingAppId(activity);
                if (s != null && s.length() >= 3)
                {
                    AppDetailsProto.AppDetails appDetails = (AppDetailsProto.AppDetails)AppDetailsRequest.create(activity).fetch(new String[] {
                        s
                    });
                    if (appDetails != null && appDetails.getId() != null)
                        return appDetails;
                }
            }
            return null;
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadAppDetails();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        AppDetailsProto.AppDetails details = (AppDetailsProto.AppDetails)obj;
        // The id is checked again so that a details object without one also ends in the network
        // error view.
        if (details != null && details.getId() != null)
        {
            activity.appNameView.setText(details.getName());
            activity.loadIcon(activity.appIconView, details.getIconURL());
            activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            WrapperGuideActivity.startGuideAnimations(activity);
            List list = new ArrayList();
            list.add(details);
            // This is the only place appDetailsList becomes non-null, and that is what enables
            // GuideDownloadClickListener.
            activity.appDetailsList = list;
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            return;
        } else
        {
            activity.showNetworkError();
            return;
        }
    }
}
