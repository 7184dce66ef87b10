/*
 * Runnable that fetches a vote activity's details by the fragment's vote id and copies the
 * fragment's isOver flag onto them. It then posts the details to the fragment's handler as a
 * message with arg1 set to 0 and the details as obj.
 */
package me.om.app.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import me.beldavia.api.request.VoteActivityDetailsLoader;
import me.beldavia.protobuf.VoteActivityDetailsProto;

final class VoteDetailsLoadTask implements Runnable {

	final VoteDetailFragment fragment;

	VoteDetailsLoadTask(VoteDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = this.fragment.getActivity();
		VoteActivityDetailsLoader loader = new VoteActivityDetailsLoader(activity,"image/voteActivity/details");
		VoteActivityDetailsProto.VoteActivityDetails voteDetails =
				(VoteActivityDetailsProto.VoteActivityDetails) loader.fetch(new String[]{this.fragment.getVoteId()});
		if (voteDetails != null) {
			voteDetails.setIsOver(fragment.isOver);
			// The message is dropped if the fragment is no longer added or has no handler.
			if (this.fragment.isAdded() && this.fragment.fragmentHandler != null) {
				Message msg = new Message();
				msg.arg1 = 0;
				msg.obj = voteDetails;
				this.fragment.fragmentHandler.sendMessage(msg);
			}
		}
	}
}
