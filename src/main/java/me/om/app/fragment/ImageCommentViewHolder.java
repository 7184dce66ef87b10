/*
 * Caches the widgets of one comment row, so CommentAdapter can rebind a recycled row without
 * repeating findViewById lookups.
 */
package me.om.app.fragment;

import android.widget.ImageButton;
import android.widget.TextView;

final class ImageCommentViewHolder {
	   TextView content;
	   TextView userName;
	   TextView time;
	   TextView pointsNum;
	   TextView replyUser;
	   ImageButton likeButton;
	   ImageButton dislikeButton;
	   ImageButton replyButton;
	   ImageButton reportButton;
	}
