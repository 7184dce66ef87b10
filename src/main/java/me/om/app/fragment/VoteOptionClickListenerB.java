/*
 * Handles a tap on one vote option. It passes the option's key and value for the shown vote to
 * VoteDetailFragment.submitVote, and then records an analytics event whose label carries the
 * fragment's item id.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListenerB implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOption;

    VoteOptionClickListenerB(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteDetailsOptions) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        voteOption = voteDetailsOptions;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.submitVote(fragment, voteDetails, voteOption.getOptionKey(), voteOption.getOptionValue());
        // For option key "B" and item id 12, the event action is "vote_option_B" and the label is
        // "ID:12".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_option_")).append(voteOption.getOptionKey()).toString(), 1L);
    }
}
