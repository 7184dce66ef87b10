package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;

/**
 * Opens the tag's link through a Featured record built from the tag, then logs the click. The page
 * and label depend on list type and userType.
 */
final class ShareImageListTagClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final String tagName;
    final ImageDetailsProto.ImageDetails.Tag tag;
    final ImageDetailsProto.ImageDetails details;
    ShareImageListTagClickListener(final ShareImageListAdapter owner, final String tagName, final ImageDetailsProto.ImageDetails.Tag tag, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.tagName = tagName;
        this.tag = tag;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        final FeaturedProto.Featured f = new FeaturedProto.Featured();
        f.setTitle(tagName);
        f.setLinkType(tag.getLinkType());
        f.setLink(tag.getLink());
        
        FeaturedLinkOpener.openFeaturedLink(owner.fragment.getActivity(), f, null, false);
        
        // List types other than 0 and 1 log nothing.
        switch (owner.fragment.getListType()) {
        case 0:
            if (details.getIsGif() == 1) {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), owner.fragment.pageName, "GIF/Tag", tagName + "/" + tag.getLink(), 1L);
            } else {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), owner.fragment.pageName, "Tag", tagName, 1L);
            }
            break;
        case 1:
            if (owner.fragment.userType == 1) {
                // For another user's list, the label carries the image id, user id and user name
                // instead of the tag name.
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), "shareImage/user_list", "Tag", details.getImageId() + "/" + owner.fragment.userId + "/" + owner.fragment.userName, 1L);
            } else {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), "shareImage/me", "Tag", tagName, 1L);
            }
            break;
        }
    }
}
