/*
 * Worker thread that saves one rating and then updates the owning CommentDialog's comment. It
 * reads GUID and account from the shared preferences, stores the rating through RatingDao, builds
 * or updates the in-memory comment, persists the nick name and then signals the dialog's handler.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.SharedPreferences;

import me.om.ax.R;
import me.beldavia.protobuf.AppCommentListProto;

final class CommentSubmitThread extends Thread {

    final CommentDialog owner;
    int appType;
    String appId;
    String commentBody = "";
    String nickName = "";
    int stars;

    public CommentSubmitThread(CommentDialog m, String appId, int appType, int stars, String commentBody, String nickName) {
        owner = m;
        this.appId = appId;
        this.appType = appType;
        this.commentBody = commentBody;
        this.nickName = nickName;
        this.stars = stars;
    }

    @Override
    public final void run() {
        // This is the same preference file that CommentDialog uses for the nick name; GUID
        // defaults to "0" and account defaults to empty when absent.
        SharedPreferences prefs = owner.activity.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        String guid = prefs.getString("GUID","0");
        String account = prefs.getString("account","");
        // A null comment body is stored as an empty string.
        if (commentBody == null) {
            commentBody = "";
        }
        long time = System.currentTimeMillis();
        RatingDao.saveRating(owner.activity, appId, appType,
                stars, guid, account, commentBody, nickName, time);
        boolean isNewComment = false;
        // An existing comment counts as the user's own only when its star count is above zero;
        // otherwise a fresh Comment replaces it.
        boolean isModifyMyComment = owner.comment != null && owner.comment.getComStars() > 0;
        if (!isModifyMyComment) {
            isNewComment = true;
            owner.comment = new AppCommentListProto.AppCommentList.Comment();
        }
        // The author is set from the yourself string resource, not from the nick name.
        owner.comment.setComBy(owner.activity.getString(R.string.yourself));
        owner.comment.setComBody(commentBody);
        owner.comment.setComTime(time);
        owner.comment.setComStars(this.stars);
        // Persisting the name here makes the next dialog prefill with the name just used.
        prefs.edit().putString("nick_name", this.nickName).commit();
        // 1 when a new comment was created, 0 when an existing one was edited
        owner.submitHandler.sendEmptyMessage(isNewComment ? 1 : 0);
    }
}
