/*
 * Fetches one activity's details on a worker thread and hands them to the fragment's handler as a
 * message with arg1 0, which onMessage uses to fill the header. The result is dropped when the
 * fetch returns null, the fragment is detached or no handler exists.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ActivityDetailsLoader;
import me.beldavia.protobuf.ImageActivityDetailsProto;

final class ActivityDetailsFetcher implements Runnable {
    ImageActivityFragment fragment;
    ActivityDetailsFetcher(ImageActivityFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void run() {
        ImageActivityDetailsProto.ImageActivityDetails actDetails = ((ImageActivityDetailsProto.ImageActivityDetails) new ActivityDetailsLoader(this.fragment.getActivity(), "image/activity/details").fetch(new String[]{this.fragment.activityId}));
        if (actDetails != null && this.fragment.isAdded() && this.fragment.handler != null) {
            Message msg1 = new Message();
            msg1.arg1 = 0;
            msg1.obj = actDetails;
            this.fragment.handler.sendMessage(msg1);
        }

    }
}
