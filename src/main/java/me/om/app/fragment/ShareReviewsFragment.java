/*
 * Reviews tab of the user profile. It builds the list, an ad view and the empty and loading
 * states, and owns the ShareReviewsAdapter that does the paging. reviewsPages and reviewsCount are
 * static and filled in by ShareReviewsLoader. It also runs the delete task that
 * ReviewDeleteListener and ReviewDeleteDialog trigger through loadReviews, keeping at most one
 * task referenced at a time.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList.UserReviews;

public class ShareReviewsFragment extends BaseListFragment implements
		View.OnClickListener {

	static int reviewsPages;
	public static int reviewsCount;

	protected TextView emptyText;
	protected LinearLayout emptyLayout, loadingLayout;
	protected ShareReviewsAdapter reviewsAdapter;
	private DeleteReviewTask deleteTask;
	/**
	 * Filled in onCreateView; the adapter's bindView uses its density to size thumbnails, so it
	 * must be set before any row is bound.
	 */
	DisplayMetrics displayMetrics;
	private LinearLayout adContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View mView = inflater.inflate(R.layout.share_user_reviews_list,
				container, false);
		adContainer = (LinearLayout) mView.findViewById(R.id.adView);
		AdViewLayout aLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		// Measuring the display here, before any rows exist, keeps displayMetrics non-null for
		// bindView.
		displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		emptyLayout = (LinearLayout) mView.findViewById(R.id.empty_layout);
		loadingLayout = (LinearLayout) mView.findViewById(R.id.loading_layout);
		emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
		emptyText.setText(R.string.no_share_review);
		adContainer.addView(aLayout);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// zero-height header view
		final ListView lv = getListView();
		View hv = new View(getActivity());
		hv.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		hv.setClickable(false);
		hv.setOnClickListener(null);
		hv.setBackgroundColor(this.getResources().getColor(
				R.color.background_default));
		lv.addHeaderView(hv);
		// Header and footer are added before setListAdapter, as older ListView versions require.
		lv.addFooterView(footerView);

		// The adapter is created only once and reused when the view is rebuilt, so paging state
		// survives a view recreation.
		if (reviewsAdapter == null) {
			reviewsAdapter = new ShareReviewsAdapter(this, getActivity(),
					new ListLoadStateListener(this));
			reviewsAdapter.setPadding(getResources().getDimensionPixelSize(
					R.dimen.list_item_margin));
		}
		setListAdapter(reviewsAdapter);
		// The adapter also receives scroll events, through which it can page.
		lv.setOnScrollListener(reviewsAdapter);
	}

	protected static int getReviewsPages() {
		return reviewsPages;
	}

	@Override
	protected final void onReload() {
		if (reviewsAdapter != null) {
			reviewsAdapter.reloadCurrentPage();
		}
	}

	@Override
	protected final void showReloadLayout() {
		super.showReloadLayout();
		loadingLayout.setVisibility(View.GONE);
		// As in the favourites tab, the empty layout replaces the reload layout.
		reloadLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void loadPage(int startPage) {

	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(reviewsCount);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (reviewsAdapter != null) {
			// Every resume restarts the loader for page 1, fetching it again rather than reusing a
			// cached result.
			reviewsAdapter.refreshPage(1);
			reviewsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		if(deleteTask != null){
			// Cancelling here stops the delete task from touching views after they are gone.
			deleteTask.cancel();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		reviewsAdapter.refreshPage(1);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Despite its name, this deletes rev: any earlier delete task is cancelled first, so only the
	 * newest request can refresh the list.
	 */
	void loadReviews(UserReviews rev) {
		if (deleteTask != null) {
			deleteTask.cancel();
		}
		deleteTask = new DeleteReviewTask(this, rev);
		deleteTask.executeInParallel(new Void[0]);
	}

}
