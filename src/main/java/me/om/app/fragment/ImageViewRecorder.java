/*
 * Records a click on an image with the server. ShareImageListFragment runs it on a new thread for
 * each image tap, so the network call stays off the main thread.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;

final class ImageViewRecorder implements Runnable {
    
    final ShareImageListFragment fragment;
    final ImageDetails details;
    
    ImageViewRecorder(ShareImageListFragment shareImageListFragment, ImageDetails details) 
    {
        fragment = shareImageListFragment;
        this.details = details;
    }

    @Override
    public final void run() {
        ImageApi.recordClick(fragment.getActivity(), details.getImageId());
    }
    
}
