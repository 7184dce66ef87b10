/*
 * Shows an app's rating summary in a list header and its reviews as a paged list below it. The app
 * details come from the fragment arguments through getDetails. The user's stored rating is loaded
 * into myComment, which ReviewAdapter, RatingButtonListener and CommentSubmitListener read or
 * write. onActivityCreated builds the header and scales the star bars, then wires the header,
 * footer and adapter onto the list, with dividers off until later loads turn them on.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppCommentListProto;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.CommentDialog;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.RatingDao;

/**
 * Shows the rating summary and the paged user reviews of an app whose details
 * are passed in through the fragment arguments.
 */
public class ReviewsFragment extends BaseListFragment {
	private Button ratingButton;
	private View reviewsView;
	/**
	 * Filled lazily by getDetails from the arguments; read by the adapter and the rating button
	 * listener.
	 */
	AppDetailsProto.AppDetails details;
	/**
	 * The user's own review: loaded from RatingDao, replaced on submit and cleared in
	 * onDestroyView.
	 */
	AppCommentListProto.AppCommentList.Comment myComment;
	/**
	 * Set by RatingButtonListener and cleared by SubmitCancelListener when the dialog is
	 * cancelled.
	 */
	CommentDialog commentSubmitter;

	/**
	 * Created once by getReviewAdapter in onActivityCreated; the listener classes in this package
	 * use the field directly.
	 */
	ReviewAdapter reviewAdapter;
	private LinearLayout adContainer;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		reviewsView = inflater.inflate(R.layout.app_details_reviews_list, null);
		adContainer = (LinearLayout) reviewsView.findViewById(R.id.adView);
		// The ad view goes into the adView container, which onDestroyView empties again.
		AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_AD_PLACEMENT_ID");
		adContainer.addView(adViewLayout);
		return reviewsView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppDetailsProto.AppDetails details = getDetails();
		// Without details, the hosting activity is finished and nothing else is set up.
		if (details == null) { 
			getActivity().finish();
			return;
		}
		myComment = RatingDao.getRating(getActivity(), details.getId());
		View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.app_details_reviews_head, null); 
		ratingButton = (Button) headerView.findViewById(R.id.rating_btn);
		ratingButton.setOnClickListener(new RatingButtonListener(this));
		TextView avg = (TextView) headerView.findViewById(R.id.rating_avg);
		RatingBar avgRatingbar = (RatingBar) headerView.findViewById(R.id.rating_avg_ratingbar);
		TextView total = (TextView) headerView.findViewById(R.id.rating_total);
		avg.setText(String.valueOf(details.getRatingAverage()));
		avgRatingbar.setRating(details.getRatingAverage());
		total.setText(BeldaViaUtils.formatWithCommas(String.valueOf(details.getRatingCounts())));

		TextView star5Num = (TextView) headerView.findViewById(R.id.rating_num_5);
		star5Num.setText(String.valueOf(details.getStar5()));
		TextView star4Num = (TextView) headerView.findViewById(R.id.rating_num_4);
		star4Num.setText(String.valueOf(details.getStar4()));
		TextView star3Num = (TextView) headerView.findViewById(R.id.rating_num_3);
		star3Num.setText(String.valueOf(details.getStar3()));
		TextView star2Num = (TextView) headerView.findViewById(R.id.rating_num_2);
		star2Num.setText(String.valueOf(details.getStar2()));
		TextView star1Num = (TextView) headerView.findViewById(R.id.rating_num_1);
		star1Num.setText(String.valueOf(details.getStar1()));

		// the progress bars are scaled against the largest star count
		int[] numbers = { details.getStar1(), details.getStar2(), details.getStar3(), details.getStar4(), details.getStar5() };
		// Finds the index of the largest count; on a tie the earlier index stays, with the same
		// count either way. E.g. counts 2, 1, 3, 10, 40 give maxNumber 40.
		int max = 0;
		for (int i = 1; i < numbers.length; i++) {
			if (numbers[i] > numbers[max])
				max = i;
		}
		int maxNumber = numbers[max];
		ProgressBar progress5 = (ProgressBar) headerView.findViewById(R.id.rating_progress_5);
		// The largest bar reaches 100 and the others are relative to it; e.g. 30 out of 40 gives
		// 75.
		progress5.setProgress(percentOf(maxNumber, details.getStar5()));
		ProgressBar progress4 = (ProgressBar) headerView.findViewById(R.id.rating_progress_4);
		progress4.setProgress(percentOf(maxNumber, details.getStar4()));
		ProgressBar progress3 = (ProgressBar) headerView.findViewById(R.id.rating_progress_3);
		progress3.setProgress(percentOf(maxNumber, details.getStar3()));
		ProgressBar progress2 = (ProgressBar) headerView.findViewById(R.id.rating_progress_2);
		progress2.setProgress(percentOf(maxNumber, details.getStar2()));
		ProgressBar progress1 = (ProgressBar) headerView.findViewById(R.id.rating_progress_1);
		progress1.setProgress(percentOf(maxNumber, details.getStar1()));

		// Header and footer are added before setListAdapter because ListView on older platform
		// versions rejects them once an adapter is set.
		getListView().addHeaderView(headerView);
		getListView().addFooterView(footerView);
		setListAdapter(getReviewAdapter());
		getListView().setOnScrollListener(getReviewAdapter());
		// Dividers start off; ReviewsBaseListener and CommentSubmitListener enable them once
		// reviews load or a comment is submitted.
		getListView().setHeaderDividersEnabled(false);
		getListView().setFooterDividersEnabled(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		setupActionBar(getString(R.string.rate_and_review));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(adContainer != null){
			adContainer.removeAllViews();
		}
		// onActivityCreated reloads myComment from RatingDao when the view is created again.
		myComment = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Returns the single adapter, creating it on first use with ReviewsBaseListener as its
	 * load-state callback.
	 */
	private ReviewAdapter getReviewAdapter(){
		if(reviewAdapter == null){
			reviewAdapter = new ReviewAdapter(this, getActivity(), new ReviewsBaseListener(this));
		}
		return reviewAdapter;
		
	}
	
	/**
	 * Returns j as a whole percentage of i, truncated toward zero. An i of zero or less gives 0,
	 * which also keeps the double division from producing NaN or infinity, which BigDecimal would
	 * reject.
	 */
	private static int percentOf(int i, int j) {
		if (i <= 0){
			return 0;
		}
		else{
			return new BigDecimal(100.0 * j / i).intValue();
		}
	}

	/**
	 * Built from the arguments on the first call and cached in details afterwards.
	 */
	public final AppDetailsProto.AppDetails getDetails() {
		if (details == null) {
			details = getDetailsFromBundle();
		}
		return details;
	}
	
	/**
	 * Copies each argument into a new AppDetails. The screenshot lists are optional, and absent
	 * numeric keys fall back to Bundle's default of 0.
	 */
	private AppDetailsProto.AppDetails getDetailsFromBundle() {
		Bundle args = getArguments();
		AppDetailsProto.AppDetails ds = new AppDetailsProto.AppDetails();
		ds.setId(args.getString("id"));
		ds.setName(args.getString("name"));
		ds.setVersion(args.getString("version"));
		ds.setAuthor(args.getString("author"));
		ds.setUpdateTime(args.getString("updateTime"));
		ds.setDownloadTimes(args.getString("downloadTimes"));
		ds.setApkSize(args.getString("size"));
		ds.setDescription(args.getString("desc"));
		ArrayList<String> originPics = args.getStringArrayList("screenshot");
		if (originPics != null && originPics.size() > 0) {
			for (int i = 0; i < originPics.size(); i++) {
				ds.addScreenshot(originPics.get(i));
			}
		}

		ArrayList<String> smallPics = args.getStringArrayList("screenshot_small");
		if (smallPics != null && smallPics.size() > 0) {
			for (int i = 0; i < smallPics.size(); i++) {
				ds.addSmallPic(smallPics.get(i));
			}
		}
		ds.setRatingAverage(args.getFloat("ratingEverage"));
		ds.setRatingCounts(args.getInt("ratingCounts"));
		ds.setStar1(args.getInt("star1"));
		ds.setStar2(args.getInt("star2"));
		ds.setStar3(args.getInt("star3"));
		ds.setStar4(args.getInt("star4"));
		ds.setStar5(args.getInt("star5"));
		return ds;
	}

	@Override
	protected void onReload() {
			reviewAdapter.clear();
	}

	@Override
	protected void loadPage(int nextPage) {
			if (reviewAdapter != null) {
				reviewAdapter.getItems();
			}
			if(footerView != null){
				getListView().removeFooterView(footerView);
			}
	}

}
