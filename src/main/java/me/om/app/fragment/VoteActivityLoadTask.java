/*
 * Refreshes a vote item's counts in the background and then updates its row. doInBackground runs
 * applyVoteData, which fetches the activity's vote data, copies the share, do, rev and per-option
 * counts into the item, and reports whether the copy happened. onPostExecute clears the shared
 * HomeVoteItems.voteInProgress flag and writes any nonzero share and do counts into the view
 * holder. When loaded is false and the item's isDo flag is 1, it also swaps the row to its check
 * section. VoteCheckResultListener later reads this task's fragment, item, position and page type.
 */
package me.om.app.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import me.beldavia.api.request.VoteActivityDataLoader;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.VoteActivityDataProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class VoteActivityLoadTask extends BackgroundTask {
    /**
     * These four fields are package-visible because VoteCheckResultListener reads them when the
     * check button is tapped.
     */
    Fragment fragment;
    HomePageListProto.HomePageList.HomePageListItem item;
    private VoteItemViewHolder viewHolder;
    /**
     * VoteActivityRunnable passes true after its vote call succeeds. When this is true,
     * onPostExecute skips the switch to the check section.
     */
    private boolean loaded;
    int position;
    int pageType;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.applyVoteData();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // applyVoteData returns a Boolean on every path, including its exception path, so the cast
        // and the unboxing below hold.
        Boolean success = (Boolean) result;
        // The flag is cleared whether or not the load succeeded, before any view work is done.
        if (HomeVoteItems.voteInProgress) {
            HomeVoteItems.voteInProgress = false;
        }

        if (success) {
            String countText = this.item.getShareCount();
            if (!TextUtils.isEmpty(countText)) {
                int shareCount = 0;

                // A non-numeric count is printed and leaves shareCount at 0, so the text is not
                // touched. A value such as "1234" parses to 1234 and is then shown through
                // formatWithCommas.
                try {
                    shareCount = Integer.parseInt(countText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A zero count keeps the text the view already had instead of showing 0.
                if (shareCount != 0) {
                    this.viewHolder.shareCountText.setCompoundDrawablePadding(6);
                    this.viewHolder.shareCountText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(shareCount)));
                }
            }

            countText = this.item.getDoCount();
            if (!TextUtils.isEmpty(countText)) {
                int doCount = 0;

                // This uses the same rule as the share count above: an unparsable value becomes 0,
                // and a zero count leaves doCountText unchanged.
                try {
                    doCount = Integer.parseInt(countText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (doCount != 0) {
                    this.viewHolder.doCountText.setCompoundDrawablePadding(6);
                    this.viewHolder.doCountText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(doCount)));
                }
            }

            // Hides the vote, result and do sections and shows only the check section. Its button
            // opens the vote details through VoteCheckResultListener.
            if (!loaded && item.getIsDo() == 1) {
                this.viewHolder.voteSection.setVisibility(View.GONE);
                this.viewHolder.resultSection.setVisibility(View.GONE);
                this.viewHolder.doSection.setVisibility(View.GONE);
                this.viewHolder.checkSection.setVisibility(View.VISIBLE);
                this.viewHolder.checkButton.setOnClickListener(new VoteCheckResultListener(this));
            }
        }
    }

    public VoteActivityLoadTask(Fragment fragment, HomePageListProto.HomePageList.HomePageListItem item,
                         VoteItemViewHolder viewHolder, boolean loaded, int position, int pageType) {
        this.fragment = fragment;
        this.item = item;
        this.viewHolder = viewHolder;
        this.loaded = loaded;
        this.position = position;
        this.pageType = pageType;
    }

    // Copies the latest vote counts of the item's activity into the item.
    private Boolean applyVoteData() {
        boolean result;
        try {
            // The fetch is keyed by the item's activity id.
            VoteActivityDataLoader loader = VoteActivityDataLoader.create(this.fragment.getActivity());
            VoteActivityDataProto.VoteActivityData data =
                    (VoteActivityDataProto.VoteActivityData) loader.fetch(this.item.getActivityId());
            // A null fetch result is treated as a failure and returns false.
            if (data != null) {
                HomePageListProto.HomePageList.HomePageListItem current = this.item;
                boolean updated;
                // Data is applied only to items of type 19 whose activity id equals the fetched
                // one. Any other item yields false and is left untouched.
                if (current.getType() == 19 && data.getActivityId().equals(current.getActivityId())) {
                    current.setShareCount(data.getShareCount());
                    current.setDoCount(data.getDoCount());
                    current.setIsDo(data.getIsDO());
                    current.setRevCount(data.getRevCount());
                    // Each option of the item is compared with every fetched option by key and
                    // value, and a match copies the fetched count. Unmatched options keep their
                    // old count. If several fetched options match, the last one wins.
                    if (current.getOptionVotesCount() > 0 && data.getVoteOptionsCount() > 0) {
                        List optionVotes = current.getOptionVotesList();
                        List voteOptions = data.getVoteOptionsList();

                        int i;
                        HomePageListProto.HomePageList.HomePageListItem.OptionVote vote;
                        for (i = 0; i < optionVotes.size(); ++i) {
                            vote = (HomePageListProto.HomePageList.HomePageListItem.OptionVote) optionVotes.get(i);

                            for (int j = 0; j < voteOptions.size(); ++j) {
                                VoteActivityDataProto.VoteActivityData.VoteOptions options = (VoteActivityDataProto.VoteActivityData.VoteOptions) voteOptions.get(j);

                                if (vote.getOptionKey().equals(options.getOptionKey()) && vote.getOptionValue() == options.getOptionValue()) {
                                    vote.setOptionCount(options.getOptionCount());
                                }
                            }
                        }
                    }

                    updated = true;
                } else {
                    updated = false;
                }

                result = updated;
                return result;
            }

            result = false;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

}
