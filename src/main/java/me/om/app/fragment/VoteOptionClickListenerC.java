/*
 * Responds to a tap on a single vote option. It submits that option's key and value for the
 * displayed vote via VoteDetailFragment.submitVote, and then logs an analytics event tagged with
 * the fragment's item id.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListenerC implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOption;

    VoteOptionClickListenerC(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteDetailsOptions) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        voteOption = voteDetailsOptions;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.submitVote(fragment, voteDetails, voteOption.getOptionKey(), voteOption.getOptionValue());
        // Option key "C" on item 5 produces the action "vote_option_C" with the label "ID:5".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_option_")).append(voteOption.getOptionKey()).toString(), 1L);
    }
}
