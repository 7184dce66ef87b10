package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Takes a list of images from message.obj and builds a SaveImagesTask for them, but only while the
 * fragment is attached.
 */
final class ShareImageListMessageHandler extends Handler {
    ShareImageBaseFragment fragment;
    ShareImageListAdapter adapter;

    public ShareImageListMessageHandler(ShareImageBaseFragment fragment,
                              ShareImageListAdapter shareImageListAdapter) {
        this.fragment = fragment;
        this.adapter = shareImageListAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if ((this.fragment == null) || (!this.fragment.isAdded()))
            return;
        List images = (List) message.obj;

        new SaveImagesTask(this.fragment.getActivity(),fragment,this.adapter, images);
    }
}
