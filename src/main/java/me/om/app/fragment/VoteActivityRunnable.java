/*
 * Performs the vote call for an item by passing its activity id, package name and version code to
 * ImageApi.voteActivity. On success it starts a VoteActivityLoadTask with loaded set to true, so
 * the row's counts refresh without the switch to the check section. On failure it only clears
 * HomeVoteItems.voteInProgress, which the load task otherwise clears in its onPostExecute.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;

final class VoteActivityRunnable implements Runnable {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final String packageName;
    final int versionCode;
    final VoteItemViewHolder viewHolder;
    final int position;
    final int pageType;

    VoteActivityRunnable(BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item,
                         String packageName, int versionCode, VoteItemViewHolder viewHolder, int position, int pageType) {
        this.fragment = fragment;
        this.item = item;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.viewHolder = viewHolder;
        this.position = position;
        this.pageType = pageType;
    }

    @Override
    public final void run() {
        boolean voted = ImageApi.voteActivity(fragment.getActivity(), item.getActivityId(), this.packageName, this.versionCode);
        if (voted) {
            (new VoteActivityLoadTask(fragment, item, viewHolder, true, position, pageType)).executeInParallel(new Void[0]);
        } else {
            HomeVoteItems.voteInProgress = false;
        }
    }
}
