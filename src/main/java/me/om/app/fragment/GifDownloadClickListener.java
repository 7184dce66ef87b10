/*
 * Handles a tap on the download tag of a GIF row whose file is not cached yet. It marks the row's
 * GifLoadCallback visible, then requests the item's full GIF URL with that callback as the
 * receiver.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.request.ApiClient;

final class GifDownloadClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final GifLoadCallback loader;
    final ImageDetailsProto.ImageDetails details;
    GifDownloadClickListener(final ShareImageListAdapter owner, final GifLoadCallback loader, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.loader = loader;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        // Skipping while the callback is already loading keeps repeated taps from starting a
        // second request for the same row.
        if (!loader.isLoading()) {
            loader.markVisible();
            ApiClient.request(owner.fragment.getActivity(), details.getImgUrl(), loader);
        }
    }
}
