/*
 * Works like VoteOptionClickListener: a click submits the option's key and value through
 * VoteDetailFragment.submitVote and logs the same "voteDetail" analytics event.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class VoteOptionTapListener implements View.OnClickListener {
	/**
	 * The fields are fixed at construction, so each listener always votes for the option it was
	 * built with.
	 */
	final VoteDetailFragment fragment;
	final VoteActivityDetailsProto.VoteActivityDetails details;
	final VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions option;

	VoteOptionTapListener(VoteDetailFragment fragment, VoteActivityDetailsProto.VoteActivityDetails details,
			VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions option) {
		this.fragment = fragment;
		this.details = details;
		this.option = option;
	}

	@Override
	public void onClick(View view) {
		VoteDetailFragment.submitVote(fragment, details, this.option.getOptionKey(), option.getOptionValue());
		AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", "ID:"+fragment.getVoteId(), "vote_option_"+option.getOptionKey(), 1L);
	}
}
