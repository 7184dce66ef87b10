package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

/**
 * Run a second after a vote option is tapped: opens the vote's details, if the list is still on
 * screen, and points the card's check button at them.
 */
final class VoteDetailsOpener implements Runnable {
	final BaseListFragment fragment;
	final VoteItemViewHolder holder;
	final HomePageListItem item;
	final int position;
	final int pageType;

	VoteDetailsOpener(BaseListFragment fragment, VoteItemViewHolder holder, HomePageListItem item, int position, int pageType) {
		this.fragment = fragment;
		this.holder = holder;
		this.item = item;
		this.position = position;
		this.pageType = pageType;
	}

	@Override
	public final void run() {
		if (fragment.isAdded()) {
			HomeVoteItems.openVoteDetails(fragment, item, position, pageType);
			holder.checkButton.setOnClickListener(new VoteCheckResultClickListener(fragment, item, position, pageType));
		}
	}
}
