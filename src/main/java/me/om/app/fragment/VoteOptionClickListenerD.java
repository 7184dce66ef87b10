/*
 * Reacts to a tap on one vote option. It hands the option's key and value for the shown vote to
 * VoteDetailFragment.submitVote, and then logs an analytics event whose label holds the fragment's
 * item id.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListenerD implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteOption;

    VoteOptionClickListenerD(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, me.beldavia.protobuf.VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions voteDetailsOptions) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        voteOption = voteDetailsOptions;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.submitVote(fragment, voteDetails, voteOption.getOptionKey(), voteOption.getOptionValue());
        // An option key of "D" with item id 9 yields the action "vote_option_D" and the label
        // "ID:9".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), (new StringBuilder("vote_option_")).append(voteOption.getOptionKey()).toString(), 1L);
    }
}
