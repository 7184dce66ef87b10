/*
 * Handles a tap on a row's author name. It opens that author's user page through the adapter's
 * fragment, then logs an analytics event under the fragment's current page name with the image id
 * and a value of 1.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;

final class AuthorClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    AuthorClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        owner.fragment.openUserPage(details.getImageAuthorId(), details.getImageAuthorName());
        
        // GIF items (isGif equal to 1) are logged under the "GIF/More/Report" label and every
        // other item under "GIF/Username".
        if (details != null) {
            if (details.getIsGif() == 1) {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), owner.fragment.pageName, "GIF/More/Report", details.getImageId(), 1L);
            } else {
                AnalyticsLogger.trackEvent(owner.fragment.getActivity(), owner.fragment.pageName, "GIF/Username", details.getImageId(), 1L);
            }
        }
    }
}
