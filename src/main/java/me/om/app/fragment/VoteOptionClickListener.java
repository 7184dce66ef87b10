/*
 * Click handler for one vote option: it submits the option's key and value through
 * VoteDetailFragment.submitVote and logs a "voteDetail" event labelled "vote_option_" followed by
 * the key.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionClickListener implements View.OnClickListener {
	final VoteDetailFragment fragment;
	final VoteActivityDetailsProto.VoteActivityDetails details;
	final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions option;

	VoteOptionClickListener(VoteDetailFragment fragment, VoteActivityDetailsProto.VoteActivityDetails details,
			VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions option) {
		this.fragment = fragment;
		this.details = details;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		VoteDetailFragment.submitVote(fragment, this.details, this.option.getOptionKey(), this.option.getOptionValue());
		// For vote id 9 and option key 2, the event uses "ID:9" and "vote_option_2".
		AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", "ID:"+fragment.getVoteId(), "vote_option_"+option.getOptionKey(), 1L);
	}
}
