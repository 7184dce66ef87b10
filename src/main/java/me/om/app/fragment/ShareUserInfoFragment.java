/*
 * User profile screen with three tabs: uploads, favourites and reviews. It decides whose profile
 * to show, then fetches that user's info on a UserInfoThread. The result comes back through
 * UserInfoHandler to updateUserInfo, which fills in the tab counts, name and score. The child tab
 * fragments read userId and userName from this fragment, and DeleteReviewTask adjusts the reviews
 * tab title through getTabCountText and setTabTitle.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.beldavia.protobuf.ImageUserInfoItemProto.ImageUserInfoItem;
import me.beldavia.sdk.SdkLauncher;

public class ShareUserInfoFragment extends BaseTabFragment {
	/**
	 * Public because the child tab fragments and their loaders read them; both stay null when
	 * there are no arguments and nobody is logged in.
	 */
	public String userId, userName;
	private TextView ratingView, titleView;
	private int reviewsNum, favNum, uploadNum;
	private long score;
	UserInfoHandler handler;
	/**
	 * A Thread can only be started once, so createContentView replaces this instance after it has
	 * finished.
	 */
	private Thread userInfoThread = new UserInfoThread(ShareUserInfoFragment.this);

	@Override
	protected final void onTabSelected(int index, boolean oped) {
	}

	@Override
	protected final void onTabTitle(int index, String title) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The handler and ids are set before super.onCreateView runs, so they are ready before the
		// thread can post its result.
		handler = new UserInfoHandler(ShareUserInfoFragment.this);
		Bundle b = getArguments();
		if (b != null) {
			// Arguments, when present, decide whose profile is shown. They are read with the key
			// "userID" (capital ID) and "userName".
			userId = b.getString("userID");
			userName = b.getString("userName");
		} else {
			if (SdkLauncher.isLoggedIn(getActivity())) {
				userId = SdkLauncher.getUserId(getActivity());
				userName = SdkLauncher.getUserName(getActivity());
			}
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// With the handler null, a thread still running skips posting its result.
		handler = null;
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.image_share_viewpager_layout,
				container, false);
		ratingView = (TextView) view.findViewById(R.id.share_user_info_rating);
		titleView = (TextView) view.findViewById(R.id.share_user_info_title);
		// Info is fetched only for a non-empty id and name, and not while an earlier fetch is
		// still running.
		if (userId != null && userName != null && userId.length() > 0
				&& userName.length() > 0 && !userInfoThread.isAlive()) {
			// Any state other than NEW here means the old thread has finished, since isAlive was
			// false, so a fresh thread is created.
			if (userInfoThread.getState() != Thread.State.NEW) {
				userInfoThread = new UserInfoThread(ShareUserInfoFragment.this);
			}
			userInfoThread.start();
		}
		return view;
	}

	public final void updateUserInfo(Message msg) {
		// Runs on the handler's thread. Messages other than what == 1, and results arriving after
		// the fragment is detached, are ignored.
		if (isAdded() && msg.what == 1) {
			ImageUserInfoItem info = (ImageUserInfoItem) msg.obj;
			uploadNum = info.getUploadNum();
			reviewsNum = info.getReviewsNum();
			favNum = info.getFavNum();
			score = info.getScore();
			// Tab indexes follow the order in setupTabs: 0 is uploads, 1 favourites and 2 reviews.
			setTabTitle(0, String.valueOf(uploadNum));
			setTabTitle(1, String.valueOf(favNum));
			setTabTitle(2, String.valueOf(reviewsNum));
			viewPager.setCurrentItem(getDefaultPage(), true);
			titleView.setText(info.userName);
			ratingView.setText(Long.toString(score));
		}
	}

	/** The count shown on the reviews tab (index 2). */
	final String getTabCountText() {
		return tabAdapter != null && tabAdapter.getCount() > 2 ? tabAdapter.getTabTitle(2) : null;
	}

	@Override
	public final String getSyncKey() {
		return null;
	}

	@Override
	public final int getDefaultPage() {
		Bundle args = getArguments();
		// Without arguments, or without the key, page 1 (the favourites tab) is shown.
		return args != null ? args.getInt("DEFAULT_PAGE", 1) : 1;
	}

	@Override
	public final void setupTabs() {
		setTabAdapter(new TabPagerAdapter(this));
		// The tabs start with counts of 0 until updateUserInfo replaces them with the fetched
		// values.
		tabAdapter.addTab(String.valueOf(uploadNum), ShareUploadsFragment.class.getName(), null,
				"Imageshare_categories", R.drawable.icon_pic);
		tabAdapter.addTab(String.valueOf(favNum), ShareFavoritesFragment.class.getName(), null,
				"Imageshare_categories", R.drawable.icon_collect);
		tabAdapter.addTab(String.valueOf(reviewsNum), ShareReviewsFragment.class.getName(), null,
				"Imageshare_categories", R.drawable.icon_comment);
		tabStrip.setShouldExpand(true);
		tabStrip.setTabPaddingLeftRight(2);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActionBar(getString(R.string.personal_center));
	}
}
