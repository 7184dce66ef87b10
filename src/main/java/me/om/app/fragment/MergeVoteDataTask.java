/*
 * Refreshes the counters of a shown vote off the main thread. doInBackground fetches the
 * activity's current data and writes the share, do, review and option counts straight into the
 * details object. onPostExecute then posts that same object to the fragment's handler. The message
 * carries arg1 2, which keeps it apart from the arg1 1 message that VoteSubmitRunnable sends.
 * Because the details are changed in place, the fragment sees the new numbers through any
 * reference it already holds.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Message;

import java.util.List;

import me.beldavia.api.request.VoteActivityDataLoader;
import me.beldavia.protobuf.VoteActivityDataProto.VoteActivityData;
import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.BackgroundTask;

final class MergeVoteDataTask extends BackgroundTask {

    @Override
    protected final Object doInBackground(Object params[]) {
        return mergeVoteData();
    }

    // arg1 = 2: the vote counts were refreshed
    @Override
    protected final void onPostExecute(Object obj) {
        // The fragment may have been detached, or its handler cleared, while the fetch ran; in
        // that case nothing is posted.
        if (fragment.isAdded() && fragment.fragmentHandler != null) {
            Message message = new Message();
            message.arg1 = 2;
            message.obj = details;
            fragment.fragmentHandler.sendMessage(message);
        }
    }
    final VoteDetailFragment fragment;
    private Activity activity;
    private VoteActivityDetailsProto.VoteActivityDetails details;

    public MergeVoteDataTask(VoteDetailFragment voteDetailFragment, Activity activity1, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails) {
        super();
        fragment = voteDetailFragment;
        activity = activity1;
        details = voteActivityDetails;
    }

    /** Copies the latest counters of the same activity onto the shown details. */
    private Boolean mergeVoteData() {
        // Stays false unless the fetched data belongs to the shown activity; any exception resets
        // it to false.
        Boolean result = Boolean.valueOf(false);
        try {
            VoteActivityData voteData = (VoteActivityData)VoteActivityDataLoader.create(activity).fetch(details.getActivityId());
            // The id check keeps a response for a different activity from overwriting this
            // activity's counters.
            if (voteData != null && voteData.getActivityId().equals(details.getActivityId())) {
                result = Boolean.valueOf(true);
                details.setShareCount(voteData.getShareCount());
                details.setDoCount(voteData.getDoCount());
                details.setIsDO(voteData.getIsDO());
                details.setRevCount(voteData.getRevCount());
                // Options are matched pairwise by a full nested scan, so 3 shown options against 4
                // fetched ones cost 12 comparisons.
                if (details.getVoteDetailsOptionsCount() > 0 && voteData.getVoteOptionsCount() > 0) {
                    List voteOptions = details.getVoteDetailsOptionsList();
                    List voteOptions2 = voteData.getVoteOptionsList();
                    for (int j = 0; j < voteOptions.size(); j++) {
                        VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions option = (VoteActivityDetailsProto.VoteActivityDetails.VoteDetailsOptions)voteOptions.get(j);
                        for (int k = 0; k < voteOptions2.size(); k++) {
                            VoteActivityData.VoteOptions option2 = (VoteActivityData.VoteOptions)voteOptions2.get(k);
                            // A count is copied only when both key and value agree. If several
                            // fetched options match, the last one wins, and shown options with no
                            // match keep their old count.
                            if (option.getOptionKey().equals(option2.getOptionKey()) && option.getOptionValue() == option2.getOptionValue()) {
                                option.setOptionCount(option2.getOptionCount());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and the details keep whatever fields were set before the
            // exception.
            e.printStackTrace();
            result = Boolean.valueOf(false);
        }
        return result;
    }
}
