/*
 * Handles a tap on one vote option. It submits the option's key and value for the shown vote
 * through VoteDetailFragment.submitVote, and then logs an analytics event labelled with the
 * fragment's item id.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListener2 implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOption;

    VoteOptionClickListener2(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteDetailsOptions) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        voteOption = voteDetailsOptions;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.submitVote(fragment, voteDetails, voteOption.getOptionKey(), voteOption.getOptionValue());
        // With option key "A" and item id 7, the action logged is "vote_option_A" and the label is
        // "ID:7".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_option_")).append(voteOption.getOptionKey()).toString(), 1L);
    }
}
