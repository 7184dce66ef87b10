/*
 * Callbacks given to the review step in case 2 that keep the review cycle going. Method a posts
 * code 3 with this review after 400 ms, method b posts code 2 with the next index after 2000 ms,
 * and c and d do nothing.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.protobuf.MyActivityReviewsListProto;

final class ReviewFlipListener implements com.c.a.b_2 {
    ImageActivityFragment fragment;
    MyActivityReviewsListProto.MyActivityReviewsList.Review review;
    int position;
    ReviewFlipListener(ImageActivityFragment fragment, MyActivityReviewsListProto.MyActivityReviewsList.Review review, int position) {
        this.fragment = fragment;
        this.review = review;
        this.position = position;
    }

    @Override
    public final void a(com.c.a.a_2 animator) {
        if (this.fragment.isAdded() && this.fragment.handler != null) {
            Message tempMsg = new Message();
            tempMsg.arg1 = 3;
            tempMsg.obj = this.review;
            this.fragment.handler.sendMessageDelayed(tempMsg, 400L);
        }

    }

    @Override
    public final void b(com.c.a.a_2 animator) {
        // The cycle stops once the fragment is detached or has no handler or reviews.
        if (this.fragment.reviews != null && this.fragment.reviews.size() > 0 && this.fragment.isAdded() && this.fragment.handler != null) {
            Message tempMsg = new Message();
            tempMsg.arg1 = 2;
            int pos = this.position + 1;
            // The index wraps: with 3 reviews, position 2 gives 3, which becomes 0.
            tempMsg.arg2 = pos >= this.fragment.reviews.size() ? 0 : pos;
            this.fragment.handler.sendMessageDelayed(tempMsg, 2000L);
        }

    }

    @Override
    public final void c(com.c.a.a_2 animator) {}

    @Override
    public final void d(com.c.a.a_2 animator) {}
}
