/*
 * Base fragment for image-sharing lists. It builds a pull-to-refresh list and, by list type and
 * login state, shows either the feed or a login prompt. It routes item actions (open, report,
 * delete, GIF play/stop) to dialogs, background tasks and analytics. The helper listeners in this
 * package keep a reference to it and call back into package-private members such as
 * showReportDialog, showDeleteDialog, pageName and playingPosition. Call order matters:
 * onCreateView inflates the views and adds the header, onActivityCreated attaches the footer and
 * adapter through setupListView, and onPause and onDestroyView tear down refresh state, GIF
 * playback and caches.
 */
package me.om.app.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.activity.ImageShareNewUserActivity;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.request.ApiClient;
import me.beldavia.api.request.ImageApi;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.protobuf.ImageDataProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public abstract class ShareImageBaseFragment extends BaseListFragment {

	protected static boolean initialized = false;
	/**
	 * When 1, comment and report events are logged under shareImage/user_list with the image id,
	 * userId and userName joined by slashes, instead of under pageName.
	 */
	protected int userType = 0;
	protected String userId;
	protected String userName;
	/**
	 * Weak references to views by integer key; the map is created once per instance in onCreate
	 * and emptied in onDestroyView.
	 */
	Map<Integer, WeakReference<View>> viewCache;

	protected ShareImageListAdapter adapter;
	ImageLoadQueue cacheManager;

	protected PullToRefreshListView pullRefreshList;

	protected ScrollView noLoginView;
	protected TextView myAccountText;

	/**
	 * Position of the last opened image, set in onImageActionClicked; it stays -1 until an image
	 * is opened.
	 */
	public int selectedPosition = -1;

	protected int pageMode = 0;

	public static String tag;

	private final int requestCodeLogin = 403;
	private final int requestCodeReport = 404;

	private ShareImageListMessageHandler scrollHelper;

	/**
	 * Type 0 is a list that is set up at once, and type 1 is one that needs login unless the
	 * argument userType is 1; any other value gets no list setup in onActivityCreated.
	 */
	protected abstract int getListType();

	protected abstract Loader<List<ImageDetailsProto.ImageDetails>> createLoader(final int id);

	protected abstract int getRefreshId();

	protected abstract int getHeaderType();

	protected abstract int getEmptyType();

	protected abstract int getPageIndex();
	
	String pageName;

	String sourceTag;

	protected void refresh() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(viewCache == null) {
			viewCache = new HashMap<Integer, WeakReference<View>>();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.share_list_new, container, false);

		noLoginView = (ScrollView) view.findViewById(R.id.mypage_nologin);
		myAccountText = (TextView) view.findViewById(R.id.mypage_myaccount);

		// init list view
		pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		ObservableListView list = (ObservableListView) pullRefreshList.getRefreshableView();
		// add header
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.list_fragment_header, null);
		// The header is added here, before setupListView sets the adapter, because older ListView
		// versions reject addHeaderView after setAdapter.
		list.addHeaderView(header);

		list.setDivider(new ColorDrawable(getResources().getColor(R.color.background_default)));
		list.setDividerHeight((int) getResources().getDimension(R.dimen.ad_home_item_padding));

		Fragment parentFragment = getParentFragment();
		// Scroll callbacks are set only when the parent implements ObservableScrollViewCallbacks;
		// otherwise none are set.
		if (parentFragment instanceof ObservableScrollViewCallbacks) 
			list.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentFragment);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		switch(getListType()) {
		case 0:
			setupListView();
			break;
		case 1:
			// For list type 1, a logged-out user without a userType argument gets the no-login
			// view and a login link, and the list is not built. With argument userType 1, the same
			// value openUserPage puts in its bundle, it falls through and the list loads.
			if(getActivity() == null || !SdkLauncher.isLoggedIn(getActivity())) {
				Bundle bundle = getArguments();
				if((bundle != null ? bundle.getInt("userType") : 0) != 1) {
					loadingLayout.setVisibility(View.GONE);
					noLoginView.setVisibility(View.VISIBLE);
					myAccountText.setOnClickListener(new LoginClickListener(this));
					return;
				}
			}
			loadingLayout.setVisibility(View.VISIBLE);
			setupListView();
			break;
		}
	}

	private void setupListView() {
		pullRefreshList.setVisibility(View.VISIBLE);
		ListView list = pullRefreshList.getRefreshableView();
		// add footer
		list.addFooterView(footerView);

		int column = AppManager.gridColsPortrait;

		// The adapter and its message handler are built only once, so later calls, such as from
		// showContent, reattach the same adapter.
		if(adapter == null) {
			adapter = new ShareImageListAdapter(this, getActivity(), column, new ListLoadStateListener(this));
			scrollHelper = new ShareImageListMessageHandler(this, adapter);
		}

		list.setAdapter(adapter);
		list.setOnScrollListener(adapter);

		pullRefreshList.setRefreshId(getRefreshId());
		pullRefreshList.setOnRefreshListener(new RefreshListener(this));
	}

	public final void showContent() {
		loadingLayout.setVisibility(View.VISIBLE);
		noLoginView.setVisibility(View.GONE);
		setupListView();
	}

	/**
	 * Opens the image and logs a comment or detail event.
	 * @param details the image
	 * @param position position of the image in the list
	 * @param isComment whether the comment action was used
	 */
	public final void onImageActionClicked(final ImageDetailsProto.ImageDetails details, 
			int position, boolean isComment) {
		BeldaViaUtils.openImageShareWithSource(getActivity(), details, null);
		selectedPosition = position;
		int type = getListType();
		// Comment events depend on list type: type 0 splits GIFs from stills, type 1 splits user
		// lists by userType, and other types log nothing. A non-comment click always logs Detail.
		if (isComment) {
			switch (type) {
			case 0:
				if(details.getIsGif() == 1)
					AnalyticsLogger.trackEvent(getActivity(), pageName, "GIF/Comment", details.getImageId(), 1);
				else
					AnalyticsLogger.trackEvent(getActivity(), pageName, "Comment", details.getImageId(), 1);

				break;
			case 1:
				if(userType == 1)
					AnalyticsLogger.trackEvent(getActivity(), "shareImage/user_list", "Comment", details.getImageId()+"/"+userId+"/"+userName, 1);
				else
					AnalyticsLogger.trackEvent(getActivity(), pageName, "Comment", details.getImageId(), 1);
				break;
			}
		} else {
			AnalyticsLogger.trackEvent(getActivity(), pageName, "Detail", details.getImageId(), 1);
		}

		// record img detail view
		new Thread(new RecordViewRunnable(this, details)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		
		// A refresh that is still running is marked complete when the fragment pauses.
		if (pullRefreshList != null && pullRefreshList.isRefreshing()) pullRefreshList.onRefreshComplete();
		// stop animated gif
		if(adapter != null) {
			// A value of -1 means no row is playing; the redraw runs only once an adapter exists.
			playingPosition = -1;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(adapter != null)
			ApiClient.init(getActivity());

		if(cacheManager != null)
			cacheManager.release();

		if(viewCache != null)
			viewCache.clear();
	}

	@Override
	protected final void onReload() {
		if(adapter != null) adapter.reloadCurrentPage();
	}

	@Override
	protected final void loadPage(int pageNumber) {
	}
	@Override
	public final String getErrorMessage() {
		return errorMessageFor(getPageIndex());
	}

	/**
	 * This does nothing when the fragment is detached or before setupListView creates the adapter;
	 * otherwise it replaces the items, destroys the current ad and redraws.
	 */
	protected final void setImages(List<ImageDetailsProto.ImageDetails> mImages) {
		if (!isAdded() || adapter == null) return;
		adapter.setItems(mImages);

		adapter.destroyAd();
		adapter.notifyDataSetChanged();
	}

	public final void loadImage(final String url, final ImageView view, final int w, final int h, final float scaleRatio, 
			final String imgUrl, final ProgressBar p) {
		// Only a nonzero ratio below 0.25 takes the scaled path, e.g. 0.2; values of 0, 0.25 or
		// 0.5 take the plain path. The scaled path passes no ImageView to the loader, so
		// ScaledImageLoadListener sets the cropped bitmap itself. Neither path does anything when
		// the fragment is detached.
		if(scaleRatio != 0 && scaleRatio < 0.25F){
			if (isAdded()) {
				com.d.a.b.a.f imgSize = new com.d.a.b.a.f(w, h);
				getImageLoader().a(url, imgSize, null, 
						new ScaledImageLoadListener(this, p, h, w, view, imgUrl), 
						new ImageDownloadProgressListener(this, p));
			}
		}else {
			if(isAdded()){
				com.d.a.b.a.f imgSize = new com.d.a.b.a.f(w, h);
				getImageLoader().a(url, view, null, 
						new ImageLoadListener(this, p, imgUrl), 
						new ShareImageListLoadProgressListener(this, p), imgSize); 
			}
		}
	}

	/**
	 * PopupMenu exists from API level 11, hence the annotation; picking report in the menu opens
	 * the report confirmation.
	 */
	@TargetApi(11)
	public final void showPopupMenu(final View anchor, final ImageDetailsProto.ImageDetails details) {

		final PopupMenu menu = new PopupMenu(getActivity(), anchor);
		MenuInflater inflater = menu.getMenuInflater();

		inflater.inflate(R.menu.shareimg_popup_exlpore, menu.getMenu());

		menu.setOnMenuItemClickListener(new ReportMenuItemListener(this, details));

		menu.show();
	}

	public final void showOptionsDialog(final ImageDetailsProto.ImageDetails details) {
		// The items come from share_list_options_explore; ReportDialogListener acts only on the
		// first one, which opens the report confirmation.
		CharSequence[] items = getResources().getTextArray(R.array.share_list_options_explore);

		new CustomAlertDialogBuilder(getActivity())
		.setTitle(getString(R.string.share_menu_title))
		.setCancelable(true)
		.setItems(items, new ReportDialogListener(this, details)).show();
	}

	@Override
	protected final void showReloadLayout() {
		super.showReloadLayout();

		// For list type 1 with a network connection, the reload prompt shown by super is swapped
		// for the empty layout with the no-post text. When offline, or for other list types, the
		// reload layout stays.
		switch(getListType()) {
		case 1:
			if(BeldaViaUtils.isNetworkAvailable(getActivity()) && reloadLayout != null) {
				reloadLayout.setVisibility(View.GONE);
				emptyText.setText(getString(R.string.hub_me_no_post));
				emptyLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if(adapter != null) {
			adapter.destroyAd();
			adapter.notifyDataSetChanged();
		}
	}

	protected final boolean saveImages(final List<ImageDetailsProto.ImageDetails> mImages, final String tag) {
		return fetchImageData(getActivity(), mImages, tag);
	}

	// fetch image data for the given images
	static boolean fetchImageData(final Context context, final List<ImageDetailsProto.ImageDetails> mImages, final String tag) {
		// This returns true only when at least one ImageData comes back, but the merge into
		// mImages runs either way. A null context or a logged-out user sends an empty user id.
		boolean success = false;

		// get img id json
		List<Bundle> idList = new ArrayList<Bundle>();
		// Null entries are skipped, so three images with one null send two bundles of id and type
		// 0; when tag is non-empty, each kept image also gets it as its title list.
		for(int i=0; i<mImages.size(); i++) {
			ImageDetailsProto.ImageDetails details = mImages.get(i);
			if(details != null) {
				Bundle data = new Bundle();
				data.putString("id", details.getImageId());
				data.putInt("type", 0);	

				idList.add(data);

				if (!TextUtils.isEmpty(tag))
					details.setTitleImageList(tag);
			}
		}
		// request img data
		List<ImageDataProto.ImageData> imgData = ImageApi.fetchImageData(context, 
				context != null && SdkLauncher.isLoggedIn(context) ? 
						SdkLauncher.getUserId(context) : "", 
						BeldaViaUtils.bundlesToJson(idList));

		BeldaViaUtils.mergeImageData(mImages, imgData);
		if (imgData != null && !imgData.isEmpty()) success = true;

		return success;
	}

	// relative time of a share, given in seconds since the epoch
	String formatShareTime(long time) {
		// Times at or after now, and gaps of up to 60 seconds, read just now; larger gaps use
		// integer division, e.g. 90 s gives 1 minute and 7200 s gives 2 hours.
		long now = System.currentTimeMillis() / 1000L;
		if (time >= now) {
			return getString(R.string.just_now);
		}
		long elapsed = now - time;
		if (elapsed <= 60L) {
			return getString(R.string.just_now);
		} else if (elapsed < 3600L) {
			return getString(R.string.share_time_min, elapsed / 60L);
		} else if (elapsed < 86400L) {
			return getString(R.string.share_time_hour, elapsed / 3600L);
		} else if (elapsed < 2592000L) {
			return getString(R.string.share_time_day, elapsed / 86400L);
		} else if (elapsed < 31536000L) {
			// A month counts as 30 days, so a gap of 45 days reads as 1 month.
			return getString(R.string.share_time_month, elapsed / 2592000L);
		}
		// Gaps of 365 days or more show the date as yyyy-MM-dd in the default time zone; time is
		// in seconds, hence the factor of 1000.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * time));
	}

	/**
	 * The userType of 1 matches the argument value for which onActivityCreated builds list type 1
	 * without login.
	 */
	void openUserPage(String id, String name) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), ImageShareNewUserActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userID", id);
		bundle.putString("userName", name);
		bundle.putInt("userType", 1);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	void showReportDialog(final ImageDetailsProto.ImageDetails details) {
		new ReportImageTask(this, getActivity(), details).show();
	}

	// stops a running gif and shows the play button again
	void stopGif(pl.droidsonroids.gif.c gif, ImageView playButton, int position,
			ImageDetailsProto.ImageDetails details) {
		// This acts only on a running GIF. The GIF is stopped, playingPosition is reset to -1 and
		// the play button is shown again with a new PlayGifClickListener, so a tap marks this row
		// as playing again. List type 0 also logs GIF/Stop for GIFs.
		if (gif.isRunning()) {
			gif.a();
			gif.stop();
			playingPosition = -1;
			playButton.setVisibility(View.VISIBLE);
			playButton.setOnClickListener(new PlayGifClickListener(this, position, details));
			switch(getListType()) {
			case 0:
				if(details.getIsGif() == 1)
					AnalyticsLogger.trackEvent(getActivity(), pageName, "GIF/Stop", details.getImageId(), 1);
				break;
			}
		}
	}

	/**
	 * This is false when the bitmap cannot be loaded; otherwise it is the result of writing the
	 * bitmap as a JPEG to file.
	 */
	boolean saveImage(File file, String url) throws FileNotFoundException {
		Bitmap bitmap = BeldaViaUtils.loadBitmap(getImageLoader(), url);
		return bitmap != null && BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
	}

	void showDeleteDialog(final ImageDetailsProto.ImageDetails details) {
		new DeleteImageTask(this, getActivity(), details).show();
	}

	/**
	 * Row whose GIF is playing, or -1 for none; PlayGifClickListener sets it, and onPause and
	 * stopGif reset it.
	 */
	int playingPosition = -1;
	boolean loading = false;
	/**
	 * Set in onPause and cleared in onResume.
	 */
	boolean isPaused = false;
}
