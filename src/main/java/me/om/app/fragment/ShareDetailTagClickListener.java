package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;

final class ShareDetailTagClickListener implements View.OnClickListener {
  final ShareDetailFragment fragment;
  final ImageDetailsProto.ImageDetails.Tag tag;
  final String shareTitle;
  
  ShareDetailTagClickListener(ShareDetailFragment fragment, String shareTitle, ImageDetailsProto.ImageDetails.Tag tag) {
	super();
	this.fragment = fragment;
	this.shareTitle = shareTitle;
	this.tag = tag;
  }
  
  @Override
  public final void onClick(View v) {
    // Wraps the tag's link in a Featured record so the shared opener can route by link type.
    FeaturedProto.Featured featured = new FeaturedProto.Featured();
    featured.setTitle(shareTitle);
    featured.setLinkType(tag.getLinkType());
    featured.setLink(tag.getLink());
    FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, null, false);
    // GIF clicks log the title and link joined by a slash, so title "A" and link "b" log "A/b";
    // other clicks log the title only.
    if (fragment.isGif == 1)
      AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail/GIF", "Tag", shareTitle + "/" + tag.getLink(), 1L);
    else
      AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail", "Tag", shareTitle, 1L);
  }
}
