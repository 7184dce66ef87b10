/*
 * Handles a tap on a still image's foreground layer by passing the item and its position to the
 * fragment's onImageActionClicked with the flag false. The adapter attaches it only to rows that
 * are not GIFs.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;

final class DetailClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    final int position;
    DetailClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details, final int position) {
        super();
        this.owner = owner;
        this.details = details;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        owner.fragment.onImageActionClicked(details, position, false);
    }
}
