/*
 * Handles a tap on one vote option. It passes the option's key and value for the shown vote to
 * VoteDetailFragment.submitVote, and then logs an analytics event carrying the fragment's item id
 * in its label.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListenerF implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOption;

    VoteOptionClickListenerF(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteDetailsOptions) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        voteOption = voteDetailsOptions;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.submitVote(fragment, voteDetails, voteOption.getOptionKey(), voteOption.getOptionValue());
        // Option key "F" on item id 20 gives the action "vote_option_F" and the label "ID:20".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_option_")).append(voteOption.getOptionKey()).toString(), 1L);
    }
}
