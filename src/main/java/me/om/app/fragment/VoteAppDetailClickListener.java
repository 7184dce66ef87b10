package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class VoteAppDetailClickListener implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final AppDetailsProto.AppDetails appDetails;

    VoteAppDetailClickListener(VoteDetailFragment voteDetailFragment, AppDetailsProto.AppDetails appDetails1) {
        fragment = voteDetailFragment;
        appDetails = appDetails1;
    }

    @Override
    public final void onClick(View view) {
        BeldaViaUtils.openAppDetails(fragment.getActivity(), appDetails.getId());
        // The label joins "vote_app detail_" with the app name, e.g. "Chess" gives "vote_app
        // detail_Chess"; the space inside the prefix is part of the label.
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_app detail_")).append(appDetails.getName()).toString(), 1L);
    }
}
