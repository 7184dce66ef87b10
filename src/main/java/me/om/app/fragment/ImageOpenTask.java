/*
 * A Runnable that records a click on one image through ImageApi.recordClick, using the fragment's
 * activity as context; ActivityImageFragment starts one on a new thread for each click.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;

final class ImageOpenTask implements Runnable {
    final ActivityImageFragment fragment;
    final ImageDetailsProto.ImageDetails d;

    ImageOpenTask(ActivityImageFragment f,
            ImageDetailsProto.ImageDetails details) {
        this.fragment = f;
        this.d = details;
    }

    @Override
    public final void run() {
        ImageApi.recordClick(fragment.getActivity(), this.d.getImageId());
    }
}
