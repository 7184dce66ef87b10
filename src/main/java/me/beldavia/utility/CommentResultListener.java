/*
 * Callback that receives the updated comment; submitted is true only when a new comment was
 * created.
 */
package me.beldavia.utility;

import me.beldavia.protobuf.AppCommentListProto;

public interface CommentResultListener {
    public void onCommentSubmitted(
            AppCommentListProto.AppCommentList.Comment comment, boolean submitted);
}
