/*
 * Sends a vote for one option and, when the call succeeds, posts the same details object to the
 * fragment's handler with arg1 1. When the call fails, it clears the fragment's refreshing flag
 * and posts nothing.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.VoteActivityDetailsProto;

final class VoteSubmitRunnable implements Runnable {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;
    final String key;
    final int index;

    /**
     * key and i are the option key and option value, which are passed unchanged to voteActivity.
     */
    VoteSubmitRunnable(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails, String key1, int i) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
        key = key1;
        index = i;
    }

    @Override
    public final void run() {
        if(!ImageApi.voteActivity(fragment.getActivity(), voteDetails.getActivityId(), key, index)) {
            fragment.refreshing = false;
            return;
        }
        // arg1 = 1: the vote was accepted
        if(fragment.isAdded() && fragment.fragmentHandler != null) {
            Message message = new Message();
            message.arg1 = 1;
            message.obj = voteDetails;
            fragment.fragmentHandler.sendMessage(message);
        }
    }
}
