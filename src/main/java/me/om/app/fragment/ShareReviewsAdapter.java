/*
 * Paged list adapter for the reviews tab. It creates one ShareReviewsLoader per page, using the
 * page number as the loader id, and binds each review row: thumbnail, score, relative time, text,
 * a delete icon and an owner indicator. It reads the login state and the profile owner's id once,
 * in the constructor, and compares them with each review's author.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.protobuf.ImageUserReviewsListProto.ImageUserReviewsList.UserReviews;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BeldaViaUtils;

public final class ShareReviewsAdapter extends PagedListAdapter {

	/**
	 * Last page number passed to loadPage.
	 */
	private int pageIndex = 0;
	private boolean isLoggedIn = false;
	private String loggedInUserId;
	private String ownerUserId;

	final ShareReviewsFragment parentFragment;

	public ShareReviewsAdapter(ShareReviewsFragment parentFragment,
			Activity activity, ListLoadStateListener
			pageLoadListener) {
		// Requires the fragment to already be attached inside a ShareUserInfoFragment, because the
		// owner id is read from the parent fragment below.
		super(activity, 1, pageLoadListener);
		this.parentFragment = parentFragment;
		// Login state is sampled once; logging in or out later has no effect on existing rows
		// until a new adapter is created.
		isLoggedIn = SdkLauncher.isLoggedIn(activity);
		if (isLoggedIn) {
			loggedInUserId = SdkLauncher.getUserId(activity);
		}
		ownerUserId = ((ShareUserInfoFragment) parentFragment.getParentFragment()).userId;
	}

	@Override
	public final int getPageCount() {
		// Read from the static value that ShareReviewsLoader writes.
		return ShareReviewsFragment.getReviewsPages();
	}

	@Override
	public final Loader<List<UserReviews>> onCreateLoader(
			int id, Bundle args) {
		ShareReviewsFragment parent = this.parentFragment;
		String userId = ((ShareUserInfoFragment) parent.getParentFragment()).userId;
		String userName = ((ShareUserInfoFragment) parent.getParentFragment()).userName;
		// The loader id doubles as the page number, so loader 3 fetches page 3.
		return new ShareReviewsLoader(parent.getActivity(), id, userId,
				userName);
	}

	@Override
	public final void loadPage(int startPage) {
		pageIndex = startPage;
		// No load starts while the fragment is detached or the reload group is showing. initLoader
		// reuses an existing loader with the same id, so a page already loaded is not fetched
		// again.
		if (parentFragment.isAdded() && parentFragment.reloadGroup.getVisibility() != View.VISIBLE) {
			parentFragment.getLoaderManager().initLoader(startPage, null, this);
		}
	}

	@Override
	public final void refreshPage(int startPage) {
		// restartLoader discards any loader with this id and fetches again, unlike loadPage.
		parentFragment.getLoaderManager().restartLoader(startPage, null, this);
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createItemView(int itemType) {
		return parentFragment.getLayoutInflater(null).inflate(
				R.layout.shared_reviews_list_item, null);
	}

	@Override
	protected final void bindView(View view, Object object) {
		UserReviews reviews = (UserReviews) object;
		ThreeImageViewHolder holder;
		// Child views are looked up once per row view and cached in its tag, so recycled rows skip
		// findViewById.
		if (view.getTag() == null) {
			holder = new ThreeImageViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.share_review_pic);
			holder.titleView = (TextView) view.findViewById(R.id.review_rating);
			holder.subtitleView = (TextView) view.findViewById(R.id.review_date);
			holder.footerView = (TextView) view.findViewById(R.id.review);
			holder.imageView2 = (ImageView) view.findViewById(R.id.share_review_delete);
			holder.imageView3 = (ImageView) view.findViewById(R.id.share_review_icon);
			view.setTag(holder);
		} else {
			holder = (ThreeImageViewHolder) view.getTag();
		}
		final ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
		// The thumbnail is 88x80 dp converted to pixels; at density 2.0 that is 176x160 px. These
		// sizes are also passed to the image loader below.
		lp.width = (int) (88 * parentFragment.displayMetrics.density);
		lp.height = (int) (80 * parentFragment.displayMetrics.density);
		holder.imageView.setLayoutParams(lp);
		// Only type 2 reviews can show the delete icon, and only to the logged-in user who wrote
		// them; type 1 always hides it.
		if (reviews.getRevType() == 2) {
			if (isLoggedIn && loggedInUserId != null
					&& loggedInUserId.length() != 0
					&& loggedInUserId.equals(reviews.getUserId())) {
				holder.imageView2.setVisibility(View.VISIBLE);
				holder.imageView2.setOnClickListener(new ReviewDeleteListener(this, reviews));
			} else {
				holder.imageView2.setVisibility(View.INVISIBLE);
			}
		} else if (reviews.getRevType() == 1) {
			holder.imageView2.setVisibility(View.INVISIBLE);
		}
		// The indicator icon is hidden on reviews written by the profile owner and shown on
		// everyone else's.
		if (ownerUserId != null && ownerUserId.length() != 0
				&& ownerUserId.equals(reviews.getUserId())) {
			holder.imageView3.setVisibility(View.INVISIBLE);
		} else {
			holder.imageView3.setVisibility(View.VISIBLE);
		}
		// The thumbnail is only requested while the fragment is attached.
		if (parentFragment.isAdded()) {
			parentFragment.getImageLoader().loadImage(reviews.getImgUrlSmall(),
					holder.imageView, lp.width, lp.height);
		}
		holder.titleView.setText(reviews.getRevScore());
		holder.subtitleView.setText(BeldaViaUtils.formatTimeAgoFromString(
				reviews.getRevTime(), parentFragment.getActivity()));
		holder.footerView.setText(reviews.getRev());
	}

}
