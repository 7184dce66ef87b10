/*
 * On a tap, passes the stored option's key and value to HomeVoteItems.voteOption, together with
 * the fragment, holder, item, row position and section it was built with. Its trailing argument is
 * 2, whereas the listeners beside it pass 0 or 1; nothing else in its behaviour differs from
 * theirs.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class OptionVoteThirdClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final VoteItemViewHolder viewHolder;
    final HomePageListProto.HomePageList.HomePageListItem item;
    /**
     * The option is not copied: its key and value are fetched when the click arrives.
     */
    final HomePageListProto.HomePageList.HomePageListItem.OptionVote vote;
    final int position;
    final int section;

    OptionVoteThirdClickListener(BaseListFragment fragment, VoteItemViewHolder viewHolder,
                                        HomePageListProto.HomePageList.HomePageListItem item, HomePageListProto.HomePageList.HomePageListItem.OptionVote vote,
                                        int position, int section) {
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
                this.vote.getOptionValue(), this.position, this.section, 2);
    }
}
