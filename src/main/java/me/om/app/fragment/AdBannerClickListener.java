/*
 * Handles a tap on the vote detail's ad banner: it asks the fragment to open the ad link, passing
 * along the vote's title and link type, and then logs an analytics event under the voteDetail
 * category with the action AD_banner.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.VoteActivityDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class AdBannerClickListener implements android.view.View.OnClickListener {

    final VoteDetailFragment fragment;
    final VoteActivityDetailsProto.VoteActivityDetails voteDetails;

    AdBannerClickListener(VoteDetailFragment voteDetailFragment, VoteActivityDetailsProto.VoteActivityDetails voteActivityDetails) {
        fragment = voteDetailFragment;
        voteDetails = voteActivityDetails;
    }

    @Override
    public final void onClick(View view) {
        VoteDetailFragment.openLink(fragment, voteDetails.getTitle(), voteDetails.getAdLinkType(), voteDetails.getAdLink());
        // The label is "ID:" followed by the fragment's item id, so an item id of 42 gives
        // "ID:42".
        AnalyticsLogger.trackEvent(fragment.getActivity(), "voteDetail", (new StringBuilder("ID:")).append(fragment.itemId).toString(), "AD_banner", 1L);
    }
}
