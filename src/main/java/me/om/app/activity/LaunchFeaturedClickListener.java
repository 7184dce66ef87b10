/*
 * On a click, rebuilds a Featured message from the title, link type and link held on
 * LaunchActivity, opens it through FeaturedLinkOpener, then finishes the activity.
 */
package me.om.app.activity;

import android.view.View;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.utility.FeaturedLinkOpener;

final class LaunchFeaturedClickListener implements View.OnClickListener {
    final LaunchActivity activity;

    LaunchFeaturedClickListener(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        FeaturedProto.Featured featured = new FeaturedProto.Featured();
        featured.setTitle(this.activity.title);
        featured.setLinkType(this.activity.linkType);
        featured.setLink(this.activity.link);
        FeaturedLinkOpener.openFeaturedLink(this.activity, featured, null, false);
        // Finishing removes the launch screen, so Back does not return to it.
        this.activity.finish();
    }
}
