package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;

/**
 * Each tap starts a new ToggleLikeTask for the item bound to this row.
 */
final class ShareImageListLikeClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    ShareImageListLikeClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        new ToggleLikeTask(owner.fragment, details).executeInParallel();
    }
}
