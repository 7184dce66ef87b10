/*
 * Fetches the latest vote activity for one home-page item in the background and copies its share,
 * participation and comment counts and per-option tallies into that item. onPostExecute redraws
 * the fragment's list when the merge succeeded. loadVoteData passes the item's activity id to the
 * loader, and mergeVoteActivityData checks that the returned id matches before changing anything.
 */
package me.om.app.fragment;

import android.app.Activity;

import java.util.List;

import me.beldavia.api.request.VoteActivityDataLoader;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem.OptionVote;
import me.beldavia.protobuf.VoteActivityDataProto.VoteActivityData;
import me.beldavia.protobuf.VoteActivityDataProto.VoteActivityData.VoteOptions;
import me.beldavia.utility.BackgroundTask;

final class VoteDataTask extends BackgroundTask {
    final HomeListFragment fragment;
    private Activity activity;
    private HomePageListItem item;

    public VoteDataTask(HomeListFragment fragment, Activity mcontext, HomePageListItem mitem) {
        this.fragment = fragment;
        activity = mcontext;
        item = mitem;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadVoteData();
    }

    @Override
    protected void onPostExecute(Object o) {
        // loadVoteData never returns null, so the unboxing holds. A false result leaves the list
        // as it was.
        if (((Boolean) o)) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private Boolean loadVoteData() {
        Boolean result = false;
        try {
            // The loader's result is cast to VoteActivityData; any other type throws
            // ClassCastException, which the catch below turns into false.
            VoteActivityData data = (VoteActivityData) VoteActivityDataLoader.create(activity)
                    .fetch(item.getActivityId());
            if (data != null) {
                result = mergeVoteActivityData(item, data);

            }

        } catch (Exception e) {
            // Any failure in loading or merging leaves the result false, so the list is not
            // redrawn.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only a type 19 item whose activity id equals the returned one is updated. The flag turns
     * true on that match even if no vote option matched.
     */
    private static boolean mergeVoteActivityData(HomePageListItem tempitem, VoteActivityData data) {
        boolean flag = false;
        try {
            HomePageListItem mitem = tempitem;
            VoteActivityData tempActivitydata = data;
            if (mitem.getType() == 19) {
                if (tempActivitydata.getActivityId().equals(mitem.getActivityId())) {

                    mitem.setShareCount(tempActivitydata.getShareCount());
                    mitem.setDoCount(tempActivitydata.getDoCount());
                    mitem.setIsDo(tempActivitydata.getIsDO());
                    mitem.setRevCount(tempActivitydata.getRevCount());

                    // vote options
                    if (mitem.getOptionVotesCount() > 0 && tempActivitydata.getVoteOptionsCount() > 0) {
                        List<OptionVote> optionVoteslist = mitem.getOptionVotesList();
                        List<VoteOptions> voteOptionslist = tempActivitydata.getVoteOptionsList();
                        for (int k = 0; k < optionVoteslist.size(); k++) {
                            OptionVote optionVote = optionVoteslist.get(k);
                            for (int m = 0; m < voteOptionslist.size(); m++) {
                                VoteOptions voteOptions = voteOptionslist.get(m);
                                if (optionVote.getOptionKey().equals(voteOptions.getOptionKey())
                                        && optionVote.getOptionValue() == voteOptions.getOptionValue()) {
                                    optionVote.setOptionCount(voteOptions.getOptionCount());
                                }
                            }
                        }
                    }

                    flag = true;
                }

            }
        } catch (Exception e) {
            // An exception here returns false even if some setters already ran.
            e.printStackTrace();
        }
        return flag;
    }
}
