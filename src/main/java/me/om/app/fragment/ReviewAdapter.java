/*
 * Supplies the paged review list for ReviewsFragment on top of BufferedListAdapter. fetchData
 * loads one page per call, puts the user's own rated comment first on page 1 and sets pageCount
 * from the first response. createView renders each comment and highlights the user's own one at
 * position 0. pageCount is public and is also written by CommentSubmitListener.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.BufferedListAdapter;
import me.beldavia.api.request.AppReviewsRequest;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.protobuf.AppCommentListProto;

public final class ReviewAdapter extends BufferedListAdapter<AppCommentListProto.AppCommentList.Comment> {
	final ReviewsFragment fragment;
	
	public ReviewAdapter(ReviewsFragment fragment, Activity context, AdapterCallback callback){
		super(context, callback, new LinkedList<AppCommentListProto.AppCommentList.Comment>());
		this.fragment = fragment;
	}
	
	/**
	 * 0 means not yet known. fetchData fills it once from the server's page count, or with 1 or -1
	 * when page 1 comes back empty.
	 */
	public int pageCount = 0;
	@Override
	public int getPageCount() {
		return pageCount;
	}
	
	@Override
	public List<AppCommentListProto.AppCommentList.Comment> fetchData() {
		final LinkedList<AppCommentListProto.AppCommentList.Comment> comments = new LinkedList<AppCommentListProto.AppCommentList.Comment>();
		// the user's own rated comment is shown on top of the first page
		if(currentPage == 1 && fragment.myComment != null && fragment.myComment.getComStars() > 0){
			// The equals check keeps the comment from being added twice when it already sits in
			// the first row.
			if(getCount() == 0 || !getItem(0).equals(fragment.myComment)){
				comments.addFirst(fragment.myComment);
			}
		}
		AppCommentListProto.AppCommentList appComment = (AppCommentListProto.AppCommentList) AppReviewsRequest.create(getContext()).fetch(new String[]{fragment.getDetails().getId(), String.valueOf(currentPage)});
		if (appComment != null && appComment.getCommentCount()>0) {
			comments.addAll(appComment.getCommentList());
			// Only the first successful response sets the count; later pages leave it unchanged.
			if(pageCount == 0){
				pageCount = appComment.getPagesCount();
			}
		}else{
			// An empty page 1 still counts as one page when the user has a rated comment to show,
			// and as -1 otherwise.
			if(currentPage == 1){
				if(fragment.myComment != null && fragment.myComment.getComStars() > 0){
					pageCount = 1;
				}else{
					pageCount = -1;
				}
			}
		}
		return comments;
	}

	@Override
	public View createView(final int position, View convertView) {
		// When the fragment is detached, the incoming convertView is returned untouched.
		if(fragment.isAdded()){
		AppCommentListProto.AppCommentList.Comment comment = getItem(position);
		boolean myCommentOrNot = false;
		if(position == 0){
			if(fragment.myComment != null && fragment.myComment.equals(comment)){
				myCommentOrNot = true;
			}
		}
		LayoutInflater inflater = null;
		CommentViewHolder cVHolder = null;
		// The layout id doubles as a view id marker, set below, so only rows inflated here are
		// reused; any other view is inflated afresh.
		if(convertView != null && convertView.getId() == R.layout.comment_list_item_star){
			cVHolder = (CommentViewHolder) convertView.getTag();
		}else{
			inflater = fragment.getLayoutInflater(null);
			convertView = inflater.inflate(R.layout.comment_list_item_star,null);
			convertView.setId(R.layout.comment_list_item_star);
			cVHolder = new CommentViewHolder();
			cVHolder.authorView = (TextView)convertView.findViewById(R.id.comment_by);
			cVHolder.bodyView = (TextView)convertView.findViewById(R.id.comment_body);
			cVHolder.timeView = (TextView)convertView.findViewById(R.id.comment_time);
			cVHolder.yellowRatingBar = (RatingBar)convertView.findViewById(R.id.ratingbar_yellow);
			cVHolder.grayRatingBar = (RatingBar)convertView.findViewById(R.id.ratingbar_gray);
			convertView.setTag(cVHolder);
		}
		// The own comment gets a theme-coloured author and yellow stars, with the gray bar
		// INVISIBLE; other rows hide the yellow bar with GONE.
		if(myCommentOrNot){
			cVHolder.authorView.setTextColor(fragment.getResources().getColor(R.color.theme_color));
			cVHolder.yellowRatingBar.setVisibility(View.VISIBLE);
			cVHolder.grayRatingBar.setVisibility(View.INVISIBLE);
			cVHolder.yellowRatingBar.setRating(comment.getComStars());
		}else{
			cVHolder.authorView.setTextColor(fragment.getResources().getColor(R.color.comment_list_body));	
			cVHolder.yellowRatingBar.setVisibility(View.GONE);
			cVHolder.grayRatingBar.setVisibility(View.VISIBLE);
			cVHolder.grayRatingBar.setRating(comment.getComStars());
		}
		
		cVHolder.authorView.setText(comment.getComBy());
		cVHolder.bodyView.setText(comment.getComBody());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		// getComTime is taken as milliseconds since the epoch, the unit Date(long) expects.
		cVHolder.timeView.setText(sdf.format(new Date(comment.getComTime())));
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
}
