/*
 * Handles a tap on a row's comment area by passing the item and its list position to the
 * fragment's onImageActionClicked with the flag true; DetailClickListener makes the same call with
 * false.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;

final class CommentClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    final int position;
    CommentClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details, final int position) {
        super();
        this.owner = owner;
        this.details = details;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        owner.fragment.onImageActionClicked(details, position, true);
    }
}
