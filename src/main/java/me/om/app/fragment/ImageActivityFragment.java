/*
 * Shows one activity's image list with a header of details and a review that cycles. onCreateView
 * reads the activity id from the arguments, creates the MessageHandler and starts two worker
 * threads whose results come back through it. onMessage then fills the header (code 0), stores the
 * reviews (1) and cycles through them with ReviewFlipListener (2 and 3). Image pages come from
 * ImageListLoader, which writes the static pageCount that getPageCount returns. One click listener
 * serves every header button, and isRapidClick and updateLikeButton guard against repeated clicks
 * and likes.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.beldavia.protobuf.ImageActivityDetailsProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class ImageActivityFragment extends BaseListFragment<ImageDetailsProto.ImageDetails> {
	
	private TextView revTime;
	private TextView revContent;
	private TextView revAuthor;
	
	/**
	 * Set only by case 1, and only with a non-empty list. Case 2 and ReviewFlipListener index into
	 * it, wrapping back to 0 past the end.
	 */
	List<MyActivityReviewsListProto.MyActivityReviewsList.Review> reviews;	
	private RelativeLayout revLayout;  
    private final static int topRankLimit = 10;  
    protected AppActions shareManager;  
    private LinearLayout btnLike;  
      
    /**
     * Static, so every instance shares the page count last written by ImageListLoader.loadItems.
     */
    static int pageCount = 0;  
    /**
     * Time of the last accepted click in milliseconds. It starts at 0, so the first click is
     * always accepted.
     */
    private long lastClickTime;  
      
    SharedPreferences prefs;  
  
    String summary;  
    String shareLink;  
    String shareDescription;  
    String image;  
      
    TextView likeNum; 
    /**
     * Stays "0" only when no arguments are given. When there are arguments it takes the
     * "ActivityId" value, which may be null.
     */
    String activityId = "0";
	String activityTitle;

	ImageActivityShareTask shareTask;
	boolean sharing = false;
	
    public ImageActivityFragment() {
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initViews();
		if (shareManager == null) {
            shareManager = AppActions.create(getActivity());
        }
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			activityId = bundle.getString("ActivityId");           
			activityTitle = bundle.getString("ActivityTitle");
			
		}       
		
		if (prefs == null) {
			prefs = getActivity().getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		}
		
		// The handler must exist before the fetch threads start, because each fetcher drops its
		// result when handler is null.
		if(handler == null)
			handler = new MessageHandler(this);
		
		if (shareHelper == null) {
			shareHelper = AppActions.create(getActivity());
		}
		// A null or empty id, for example from an argument bundle without "ActivityId", closes the
		// host activity and skips all loading.
		if(TextUtils.isEmpty(activityId)) {
			getActivity().finish();
			return v;
		}

        setHasOptionsMenu(true);
		// load activity details
		Thread fetchDetailsThread = new Thread(new ActivityDetailsFetcher(this));
		fetchDetailsThread.start();

		// load review list
		Thread fetchReviewsThread = new Thread(new ReviewListFetcher(this));
		fetchReviewsThread.start();

		AnalyticsLogger.trackView(getActivity(),"functions/home");
		return v;
	}
	AppActions shareHelper;
	/**
	 * Created on the main thread in onCreateView, so messages posted from the worker threads run
	 * onMessage on that thread.
	 */
	MessageHandler handler;

	@Override
	protected Loader<List<ImageDetailsProto.ImageDetails>> onCreateLoader(int id) {
		// The loader id is used as the page number passed to ImageListLoader.
		return new ImageListLoader(getActivity(), id, activityId);
	}

	private int numColumns = 2;

	@Override
	protected BaseAdapter createAdapter() {
		// Builds the adapter, the item list and the item click listener only once; later calls
		// reuse the same adapter.
		if (adapter == null) {
			setGridSize(numColumns, numColumns);

			items = new ArrayList<ImageDetailsProto.ImageDetails>();
			int currentOrientation = getActivity().getResources().getConfiguration().orientation;

			adapter = new ImageActivityListAdapter(this, getActivity(), items);

			BeldaViaUtils.dpToPx(getActivity(), 8.0F);

			listView.setOnItemClickListener(new ImageItemClickListener(this));
		}
		return adapter;
	}
	
	//Last click time, avoid repetitive clicks
	public boolean isRapidClick() {
		// Rejects a click that lands less than 2000 ms after the last accepted one, without moving
		// that time forward. If a click is accepted at 10000, a click at 11500 is rapid, and one
		// at 12100 is accepted and becomes the new reference.
		long currentClickTime = System.currentTimeMillis();
		long clickInterval = currentClickTime - lastClickTime;
		boolean rapidClick;
		// An interval of 0 or below counts as not rapid and resets the reference time.
		if (0L < clickInterval
				&& clickInterval < 2000L) {
			rapidClick = true;

		} else {
			lastClickTime = currentClickTime;
			rapidClick = false;
		}
		return rapidClick;
	}

	@Override
	protected int getPageCount() {
		// Returns the shared static count written by ImageListLoader, or 0 before any load has
		// returned images.
		return pageCount;
	}
		
	/**
	 * Inflates the header view
	 */
	@Override
	protected View createHeaderView() {
		View contentView = getLayoutInflater(null).inflate(R.layout.image_activity_home_header, null);
		return contentView;
	}
		
	/**
	 * Disables the like button when the id appears in the comma-separated "liked_activity_id"
	 * preference, and enables it otherwise. It needs prefs and btnLike to be set; case 0 looks up
	 * btnLike just before calling this.
	 */
	final void updateLikeButton(String activityid) { 
        String prefActids = prefs.getString("liked_activity_id", null); 
        if (prefActids != null && prefActids.length() > 0) { 
            String[] actids = prefActids.split(","); 
            for(int i = 0; i < actids.length; i++){ 
                // Entries must match in full: with "12,345" stored, "34" stays clickable while
                // "345" is disabled.
                if(activityid.equals(actids[i])){ 
                    btnLike.setClickable(false); 
                    return; 
                } 
            } 
        } 
          
        btnLike.setClickable(true); 
    }
	
	/**
	 * Runs on the handler's thread, and arg1 selects the step: 0 for header details, 1 for the
	 * review list, 2 to flip to the review at index arg2, and 3 to write a review's text into the
	 * views.
	 */
	public final void onMessage(final Message msg) {
		// Messages that arrive after the fragment is detached, including delayed review steps, are
		// ignored here.
		if (!isAdded()) {
			return;
		}
		switch (msg.arg1) {
		
			//获取更新整个界面内容
		 	case 0:
                // Stores the summary, share fields and image on the fragment, then binds the
                // header views, counters and click listener from the details.
                if (msg.obj != null) {
                    ImageActivityDetailsProto.ImageActivityDetails activityDetailsDetails = (ImageActivityDetailsProto.ImageActivityDetails) msg.obj;
                    if (rootView != null && activityDetailsDetails != null) {
                        summary = activityDetailsDetails.getSummary();
                        shareLink = activityDetailsDetails.getShareLink();
						shareDescription = activityDetailsDetails.getShareDescription();
                        image = activityDetailsDetails.getImage();
                        
	                    	// The review views found here are reused by cases 2 and 3. Case 2
	                    	// looks them up itself if this message has not arrived yet.
	                    	revLayout = (RelativeLayout) rootView.findViewById(R.id.rev_layout);
	                    	revAuthor = (TextView) rootView.findViewById(R.id.rev_author);
	                    	revTime = (TextView) rootView.findViewById(R.id.rev_time);
	                    	revContent = (TextView) rootView.findViewById(R.id.rev_content);
	                    	TextView ruleTx = (TextView) rootView.findViewById(R.id.id_rule_detail);
                        String rules = activityDetailsDetails.getRules();
                        if (!TextUtils.isEmpty(rules)) {
                        	ruleTx.setText(rules);
							
                        }
                        ImageView  imgIv = (ImageView) rootView.findViewById(R.id.head_img);
                        likeNum = (TextView) rootView.findViewById(R.id.like_num);
                        TextView shareNum = (TextView) rootView.findViewById(R.id.share_num);
                        TextView revNum = (TextView) rootView.findViewById(R.id.rev_num);
                        btnLike = (LinearLayout) rootView.findViewById(R.id.btn_like);
                        LinearLayout btnSh = (LinearLayout) rootView.findViewById(R.id.btn_share);
                        LinearLayout btnRe = (LinearLayout) rootView.findViewById(R.id.btn_rev);
                        
                        if (!TextUtils.isEmpty(activityDetailsDetails.getImage())) {
                            getImageLoader().a(activityDetailsDetails.getImage(),imgIv);
                        }
                        
                        likeNum.setText(activityDetailsDetails.getLikeCount());
                        shareNum.setText(activityDetailsDetails.getShareCount());
                        revNum.setText(activityDetailsDetails.getRevCount());
                        btnLike.setOnClickListener(clickListener); 
                        btnSh.setOnClickListener(clickListener);
                        btnRe.setOnClickListener(clickListener);
                        ruleTx.setOnClickListener(clickListener);
                        revLayout.setOnClickListener(clickListener);
                        rootView.findViewById(R.id.activity_home_view_more).setOnClickListener(clickListener);
                        // Runs last, so btnLike is already bound when the liked state is applied.
                        updateLikeButton(activityId);
					}
                    
                }
                break;
		
			//获取评论列表
		 	case 1:
                // A null or empty list leaves reviews unchanged and starts no cycle.
                if (msg.obj != null) {
                    List<MyActivityReviewsListProto.MyActivityReviewsList.Review> revList = (List) msg.obj;
                    if (rootView != null && revList != null && revList.size() > 0) {
                        reviews = revList;
                        // Starts the review cycle at index 0.
                        if (isAdded() && handler != null) {
                            Message flipMessage = new Message();
                            flipMessage.arg1 = 2;
                            flipMessage.arg2 = 0;
                            handler.sendMessage(flipMessage);
                        }
                    }
                }
                break;
		 	case 2:
                // arg2 comes from case 1, which sends 0, or from ReviewFlipListener, which wraps
                // past the end back to 0.
                final MyActivityReviewsListProto.MyActivityReviewsList.Review review = reviews.get(msg.arg2);
                int currentPos = msg.arg2;
                // Finds the review views when case 0 has not run yet, so the cycle can start
                // before the details arrive.
                if (revLayout == null && rootView != null) {
                    revLayout = (RelativeLayout) rootView.findViewById(R.id.rev_layout);
                    revAuthor = (TextView) rootView.findViewById(R.id.rev_author);
                    revTime = (TextView) rootView.findViewById(R.id.rev_time);
                    revContent = (TextView) rootView.findViewById(R.id.rev_content);
                }
                if (revLayout != null) {
                    // Built on revLayout's "rotationX" with the values 0, 360 and 360.
                    // ReviewFlipListener gets the review and its index so its callbacks can show
                    // the text and queue the next step.
                    com.c.a.d flipAnimation = new com.c.a.d();
                    com.c.a.a_2[] animators = new com.c.a.a_2[]{com.c.a.q.a(this.revLayout, "rotationX", new float[]{0.0F, 360.0F, 360.0F})};
                    flipAnimation.a(animators);
                    flipAnimation.a(new ReviewFlipListener(this,review,currentPos));
                    flipAnimation.b(1000L);
                    flipAnimation.a();
                }
                break;
            case 3:
                // Each non-null field of the review replaces its view's text, while a null field
                // leaves the previous review's text in place. The time is shown as the relative
                // string from formatTimeAgoFromString.
                MyActivityReviewsListProto.MyActivityReviewsList.Review shownReview = (MyActivityReviewsListProto.MyActivityReviewsList.Review)msg.obj;
                if (shownReview != null) {
                    if (shownReview.getRev() != null) {
                        this.revContent.setText(shownReview.getRev());
                    }

                    if (shownReview.getUserName() != null) {
                        this.revAuthor.setText(shownReview.getUserName());
                    }
                    if (shownReview.getRevTime() != null) {
                        this.revTime.setText(BeldaViaUtils.formatTimeAgoFromString(shownReview.getRevTime(), this.getActivity()));
                    }
                }
                break;
                
        }
	}
	
	private final int noStorageCode = 403;
    private final int networkErrorCode = 404;

    /**
     * One listener instance serves every header button. It is created along with the fragment, so
     * it exists before case 0 attaches it.
     */
    private View.OnClickListener clickListener = new ImageActivityHeaderClickListener(this);

    
}
