package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;

/**
 * 
 * 用于提交用户评论内容的线程类。
 * 
 *
 */
final class VoteReviewSubmitThread extends Thread {

    private String deviceId;
    private String nickName;
    private String reviewText;
    final BaseReviewListFragment fragment;
    private String voteId;

    VoteReviewSubmitThread(BaseReviewListFragment fragment, String deviceId, String nickName, String voteId,
            String reviewText) {
        super();
        this.fragment = fragment;
        this.deviceId = deviceId;
        this.nickName = nickName;
        this.voteId = voteId;
        this.reviewText = reviewText;
    }

    @Override
    public void run() {

        super.run();
        // Checked once before the network call, which runs on this thread. If the fragment is
        // detached or the handler cleared, nothing is posted and handleResult is never called.
        if (fragment.isAdded() && fragment.handler != null) {
            Message msg = fragment.handler.obtainMessage();
            Object result = ImageApi
                    .postActivityReview(fragment.getActivity(), reviewText, voteId, nickName, deviceId);
            // The Boolean result is posted through the handler, so handleResult runs on the
            // handler's thread, not here.
            msg.obj = result;
            fragment.handler.sendMessage(msg);
        }
    }

}
