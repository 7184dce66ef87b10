/*
 * Turns a list-item click into fragment.onImageClick with the ImageDetails at that adapter
 * position, and does nothing when the adapter returns null for that position.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.protobuf.ImageDetailsProto;

final class ItemClickListener implements ItemClickCallback {
    final BaseImageListFragment fragment;

    ItemClickListener(BaseImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        ImageDetailsProto.ImageDetails details = (ImageDetailsProto.ImageDetails) fragment.adapter.getItem(position);
        if (details != null) {
            fragment.onImageClick(details);
        }
    }
}
