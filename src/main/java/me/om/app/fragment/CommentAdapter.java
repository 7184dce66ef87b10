/*
 * Pages in the reviews of the fragment's image and renders each one as a list row. The buffered
 * base adapter calls fetchData once per page; it requests the page given by currentPage for
 * fragment.imageId, records the total page count once and updates the fragment's reviewCount.
 * createView then binds one review to a recycled row, refreshes the fragment's comment counter
 * from reviewCount and attaches new click listeners. Each listener holds this adapter and the
 * review, so it can reach the fragment. The adapter reads imageId, commentCountView and the layout
 * inflater from the fragment it was built with, and writes that fragment's reviewCount.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import me.om.ax.AdapterCallback;
import me.om.ax.R;
import me.om.app.base.BufferedListAdapter;
import me.beldavia.api.request.ImageReviewsRequest;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;
import me.beldavia.utility.BeldaViaUtils;

public final class CommentAdapter
        extends
        BufferedListAdapter<Reviews> {

	/**
	 * Total pages reported by the server. A value of 0 means not yet known, and only the first
	 * non-empty response sets it.
	 */
	public int pageCount = 0;
	final ShareDetailFragment fragment;
    
    public CommentAdapter(
    		ShareDetailFragment fragment, 
            Activity activity, AdapterCallback callback) {
        super(activity, callback, new LinkedList<Reviews>());
        this.fragment = fragment;
    }

    @Override
    public final int getPageCount() {
        return pageCount;
    }

    @Override
    public final List<Reviews> fetchData() {
        // The request takes the image id and the current page number as strings, for example
        // {imageId, "3"} for page 3.
        ImageReviewsList reviews = (ImageReviewsList) ImageReviewsRequest.create(getContext())
                .fetch(new String[] {  fragment.imageId,
                        String.valueOf(currentPage) });
        List<Reviews> common = null;

        // A missing or empty response returns null. On page 1 it also sets the review count to 0.
        if (reviews != null && reviews.getReviewsCount() > 0) {
        	// Only a non-empty revCount replaces reviewCount; otherwise the previous count stays.
        	// Integer.parseInt throws NumberFormatException on a non-numeric value.
        	if(reviews.getRevCount() != null && !reviews.getRevCount().equals("")){
        		fragment.reviewCount = Integer.parseInt(reviews.getRevCount());
        	}
        	
                // The total is set once, so later pages do not overwrite it.
                if (pageCount == 0) {
                    pageCount = reviews.getPagesCount();
                }
                
                common = reviews.getReviewsList();
        } else {
            if (currentPage == 1) {
                onEmptyFirstPage();
            }
        }

        return common;
    }

    // The image has no reviews: its review count is 0.
    private void onEmptyFirstPage() {
        fragment.reviewCount = 0;
    }

    @SuppressLint("InflateParams")
	@Override
    public final View createView(int position, View convertView) {
    	// Once the fragment is detached, the recycled view is returned as it is, which may be
    	// null. No inflation or binding runs against a detached fragment.
    	if(!fragment.isAdded())
    		return convertView;
    	
        final Reviews item = getItem(position);
        ImageCommentViewHolder viewHolder = null;
        // A row is reused only when it carries this layout's id, which is stamped on it right
        // after inflation. Any other view is replaced by a fresh inflation with a new holder
        // cached in its tag.
        if (convertView == null || convertView.getId() != R.layout.image_shared_comment_list_item) {
        	convertView = fragment.getLayoutInflater(null).inflate(R.layout.image_shared_comment_list_item, null);
        	convertView.setId(R.layout.image_shared_comment_list_item);
            viewHolder = new ImageCommentViewHolder();
            viewHolder.userName = (TextView)convertView.findViewById(R.id.id_image_shared_comment_user);
            viewHolder.content = (TextView)convertView.findViewById(R.id.id_image_shared_comment_item_content);
            viewHolder.pointsNum = (TextView)convertView.findViewById(R.id.id_image_shared_comment_item_points_num);
            viewHolder.time  = (TextView)convertView.findViewById(R.id.id_image_shared_comment_item_time);
            viewHolder.replyButton = (ImageButton)convertView.findViewById(R.id.id_image_shared_comment_item_review_reply);
            viewHolder.replyUser = (TextView)convertView.findViewById(R.id.id_image_shared_comment_item_user_reply);
            viewHolder.likeButton = (ImageButton)convertView.findViewById(R.id.id_image_shared_comment_item_review_like);
            viewHolder.dislikeButton = (ImageButton)convertView.findViewById(R.id.id_image_shared_comment_item_review_dislike);
            viewHolder.reportButton = (ImageButton)convertView.findViewById(R.id.id_image_shared_comment_item_review_report);
            convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ImageCommentViewHolder)convertView.getTag();
        }
        
        // Every bound row rewrites the fragment's header counter, which shows reviewCount in
        // parentheses as formatted by formatWithCommas.
        fragment.commentCountView.setText("(" + BeldaViaUtils.formatWithCommas(String.valueOf(fragment.reviewCount)) + ")");
        
    	viewHolder.content.setText(item.getRev());
    	viewHolder.userName.setText(item.getUserName());
    	viewHolder.replyUser.setText(item.getReplyUserName());
    	// An absent or empty score is shown as 0.
    	if(item.getRevScore() == null || item.getRevScore().equals(""))
    		viewHolder.pointsNum.setText("0");
    	else
    		viewHolder.pointsNum.setText(item.getRevScore());
    	
    	// Rows without a time hide the field. Because rows are recycled, the other branch must
    	// make the field visible again.
    	if(item.getRevTime() == null || item.getRevTime().equals("")){
    		viewHolder.time.setVisibility(View.GONE);
    	}else{
    		if(viewHolder.time.getVisibility() != View.VISIBLE)
        		viewHolder.time.setVisibility(View.VISIBLE);
    		
    		viewHolder.time.setText(BeldaViaUtils.formatTimeAgoFromString(item.getRevTime(), fragment.getActivity()));
    	}
    	
    	// The reply target is hidden when empty. Otherwise it replaces the plain name set above
    	// with an @-prefixed one, for example "@name".
    	if(item.getReplyUserName() == null || item.getReplyUserName().equals("")){
    		viewHolder.replyUser.setVisibility(View.GONE);
    	}else{
    		viewHolder.replyUser.setVisibility(View.VISIBLE);
    		viewHolder.replyUser.setText("@"+item.getReplyUserName());
    	}
    	
    	// Listeners are recreated on every bind, so a recycled row acts on its current review and
    	// not on the one it showed before.
    	viewHolder.replyUser.setOnClickListener(new ReplyClickListener(this, item));
    	viewHolder.userName.setOnClickListener(new UserClickListener(this, item));
    	viewHolder.replyButton.setOnClickListener(new ReplyPrepareListener(this, item));
    	viewHolder.likeButton.setOnClickListener(new ImageCommentLikeClickListener(this, item));
    	viewHolder.dislikeButton.setOnClickListener(new UnlikeClickListener(this, item));
    	viewHolder.reportButton.setOnClickListener(new MoreClickListener(this, item));
        
        return convertView;
    }
    
}
