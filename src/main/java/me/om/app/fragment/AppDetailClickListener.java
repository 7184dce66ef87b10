package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;

/**
 * Opens the app's detail screen from a topic row, then logs a "topicDetail" event with
 * "<releaseTime>/<summary>" as label and "appDetail/<id>" as action.
 */
final class AppDetailClickListener implements
        android.view.View.OnClickListener {
    final AppDetailsProto.AppDetails details;
    final TopicItemAdapter owner;

    AppDetailClickListener(TopicItemAdapter adapter, AppDetailsProto.AppDetails appDetails) {
        owner = adapter;
        details = appDetails;
    }

    @Override
    public final void onClick(View view) {
        me.beldavia.utility.BeldaViaUtils.openAppDetailsFromDetails(owner.fragment.getActivity(), details);
        String s = "";
        // A null release time is logged as an empty string, so the label starts with "/".
        if (owner.fragment.releaseTime != null)
            s = owner.fragment.releaseTime;
        me.beldavia.utility.AnalyticsLogger.trackEvent(owner.activity, "topicDetail", (new StringBuilder()).append(s).append("/").append(owner.fragment.summary).toString(), (new StringBuilder()).append("appDetail/").append(details.getId()).toString(), 1L);
    }
}
