package me.om.app.fragment;

import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.utility.CommentResultListener;

/**
 * The rating dialog's result on the details page: takes the comment as the user's own and loads
 * the reviews again, so it shows first.
 */
final class CommentSelectedCallback implements CommentResultListener {
    final AppDetailsFragment fragment;

    CommentSelectedCallback(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentSubmitted(AppCommentListProto.AppCommentList.Comment comment, boolean submitted) {
        if (fragment.isAdded() && fragment.appDetails != null) {
            fragment.myComment = comment;
            if (fragment.ratingUpdateTask != null) {
                fragment.ratingUpdateTask.cancel();
            }
            fragment.ratingUpdateTask = new CommentListLoader(fragment);
            fragment.ratingUpdateTask.start();
        }
    }
}
