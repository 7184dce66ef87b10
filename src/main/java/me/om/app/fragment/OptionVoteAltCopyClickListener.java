/*
 * Sends a tap on a vote option to HomeVoteItems.voteOption with the option key and value read from
 * its stored OptionVote. The item, view holder, position and section are passed along unchanged.
 * The trailing constant is 1, the same value OptionVoteAltClickListener uses, so the two produce
 * identical calls.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class OptionVoteAltCopyClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final VoteItemViewHolder viewHolder;
    final HomePageListProto.HomePageList.HomePageListItem item;
    /**
     * The option is held by reference, so its key and value are read at tap time rather than when
     * the listener was made.
     */
    final HomePageListProto.HomePageList.HomePageListItem.OptionVote vote;
    final int position;
    final int section;

    OptionVoteAltCopyClickListener(BaseListFragment fragment, VoteItemViewHolder viewHolder, HomePageListProto.HomePageList.HomePageListItem item,
                                   HomePageListProto.HomePageList.HomePageListItem.OptionVote vote, int position, int section) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
        this.item = item;
        this.vote = vote;
        this.position = position;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        HomeVoteItems.voteOption(this.fragment, this.viewHolder, this.item, this.vote.getOptionKey(),
                this.vote.getOptionValue(), this.position, this.section, 1);
    }
}
