/*
 * Fetches the activity's review list on a worker thread, passing the activity id and "1", and
 * posts the reviews to the fragment's handler with arg1 1. Nothing is posted for a null or empty
 * list, a detached fragment or a missing handler, so in those cases the review cycle never starts.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.MyActivityReviewsRequest;
import me.beldavia.protobuf.MyActivityReviewsListProto;

final class ReviewListFetcher implements Runnable {
    ImageActivityFragment fragment;
    ReviewListFetcher(ImageActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MyActivityReviewsListProto.MyActivityReviewsList reviewList = (MyActivityReviewsListProto.MyActivityReviewsList)MyActivityReviewsRequest.create(this.fragment.getActivity()).fetch(new String[]{this.fragment.activityId, "1"});
        if (reviewList != null && reviewList.getReviewCount() > 0) {
            if (this.fragment.isAdded() && this.fragment.handler != null) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.obj = reviewList.getReviewList();
                this.fragment.handler.sendMessage(msg);
            }

        }
    }
}
