/*
 * Shows one topic: a header with its name, summary, item total, date, optional comment, banner and
 * one featured app, above a list of related apps served by TopicDetailsRelatedAdapter. Content
 * arrives as a message on messageHandler, whose handleMessage calls onTopicLoaded, and
 * TopicRelatedLoader sends that message with the first page's response. onTopicLoaded fills the
 * header and sets the static currentApp, which the header click listeners read. Taps go through
 * onAppAction, which picks an action from the app's status, and downloadApp, which runs storage,
 * root and network checks before DownloadSelectCallback starts the download.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class TopicDetailFragment extends BaseListFragment {
	/**
	 * These fallbacks of 320 stay in place only when the display metrics are null.
	 */
	private int screenWidth = 320;
	private LinearLayout adContainer;
	/**
	 * Created with the fragment and handed to the adapter; it reaches onTopicLoaded through a weak
	 * reference.
	 */
	private Handler messageHandler = new TopicMessageHandler(this);

	private View headerView;// 头部详情
	private TextView nameView;// 专题名称
	private TextView summaryView;// 描述
	private TextView totalView;// 专题总数
	private TextView dateView;// 日期
	private TextView commentView;
	/**
	 * Survives view recreation: onActivityCreated reuses an existing adapter and only updates its
	 * orientation.
	 */
	protected TopicDetailsRelatedAdapter adapter;// 相关应用列表
	private TopicDetailStatusObserver statusObserver;
	ImageView downloadButton;
	private TextView appNameView;// 应用名
	private RatingBar ratingBar;// 评分
	private TextView sizeView;// 大小
	private ImageView bannerView;
	private View newBadge;

	/**
	 * Stays -1 when the arguments carry no TOPIC_ID; it appears in analytics labels.
	 */
	int topicId = -1;
	String topicName;
	private String summary;
	private String releaseTime;
	private String comment;
	private String imageUrl;
	private String totalText;

	private int iconSize;
	private int bannerWidth = 320;
	private int bannerHeight;
	private int padding;

	/**
	 * Static, so one value is shared by every instance and by the header click listeners; onCreate
	 * resets it and onTopicLoaded replaces it.
	 */
	static AppDetailsProto.AppDetails currentApp;
	/**
	 * Written by TopicRelatedLoader from the request's total count after each fetch, and read by
	 * getErrorMessage.
	 */
	static int totalCount;
	/**
	 * Also written by TopicRelatedLoader: set to 0 before each fetch, then to the response's page
	 * count when it has items.
	 */
	static int pageCount = 1;

	private MenuItem shareMenuItem;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setHasOptionsMenu(true);
		// Cleared so an app from an earlier topic is not shown in this header; onActivityCreated
		// fills the app fields only when it is non-null.
		currentApp = null;

		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// A 7 dp padding estimate, replaced by the home_item_padding dimension when metrics are
		// available.
		padding = (int) (7 * dm.density);
		if (dm != null) {
			screenWidth = dm.widthPixels;
			padding = (int) getResources()
					.getDimension(R.dimen.home_item_padding);
			bannerWidth = screenWidth - 2 * padding;
			// Keeps a 692:338 aspect ratio; for example, screenWidth 720 and padding 14 give
			// bannerWidth 692 and bannerHeight 692*338/692 = 338.
			bannerHeight = (bannerWidth * 338) / 692;
		}

		iconSize = getResources().getDimensionPixelSize(
				R.dimen.app_list_icon_size);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		super.onCreateView(layoutInflater, viewGroup, bundle);

		final View view = layoutInflater.inflate(R.layout.topic_home_list,
				viewGroup, false);

		adContainer = (LinearLayout) view.findViewById(R.id.adView);
		// The ad view lives in adContainer until onDestroyView removes all of its children.
		AdViewLayout adView0 = new AdViewLayout(getActivity(),
				"YOUR_AD_VIEW_KEY");
		adContainer.addView(adView0);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		final Bundle args = getArguments();
		if (args != null) {
			topicId = args.getInt("TOPIC_ID", -1);
		}

		// Restores header text saved by onSaveInstanceState; comment and imageUrl are taken from
		// the bundle only if this instance hasn't set them yet.
		if (bundle != null) {
			topicName = bundle.getString("topicName");
			summary = bundle.getString("summary");
			releaseTime = bundle.getString("releaseTime");
			totalText = bundle.getString("total");

			if (comment == null) {
				comment = bundle.getString(HEADER_COMMENT);
			}

			if (imageUrl == null) {
				imageUrl = bundle.getString(HEADER_IMAGE_URL);
			}
		}

		// Inflated without a parent, then attached below through addHeaderView.
		headerView = getLayoutInflater(null).inflate(
				R.layout.topic_details_header_with_related, null);
		nameView = (TextView) headerView
				.findViewById(R.id.topic_details_info_group_name);
		summaryView = (TextView) headerView
				.findViewById(R.id.topic_details_info_group_summary);
		totalView = (TextView) headerView
				.findViewById(R.id.topic_details_info_group_total);
		dateView = (TextView) headerView
				.findViewById(R.id.topic_details_info_group_date);

		nameView.setText(topicName);
		summaryView.setText(summary);
		totalView.setText(totalText);
		dateView.setText(releaseTime);

		commentView = (TextView) headerView
				.findViewById(R.id.topic_details_comment);
		if (comment != null && comment.length() > 0) {
			commentView.setText(comment);
			commentView.setVisibility(View.VISIBLE);
		} else {
			commentView.setVisibility(View.GONE);
		}

		downloadButton = (ImageView) headerView
				.findViewById(R.id.topic_details_info_group_download);
		// The app name is looked up inside the topic_details_header group rather than in the whole
		// header.
		appNameView = (TextView) headerView.findViewById(R.id.topic_details_header)
				.findViewById(R.id.topic_details_info_group_name_head);
		ratingBar = (RatingBar) headerView
				.findViewById(R.id.topic_details_info_group_rating);
		sizeView = (TextView) headerView
				.findViewById(R.id.topic_details_info_group_size);
		// Only an app already held in currentApp, for example when the view is recreated after
		// onTopicLoaded ran, fills these fields here; otherwise onTopicLoaded does.
		if (currentApp != null) {
			appNameView.setText(currentApp.getName());
			ratingBar.setRating(currentApp.getRatingAverage());
			sizeView.setText(currentApp.getApkSize());
			// The flag from getBooleanFlag selects the drawable (1 picks the update icon for
			// statuses 100, 130, 190 and 800), and the listener stores it as its position.
			int state = BeldaViaUtils.getBooleanFlag(currentApp.getId());
			updateDownloadIcon(downloadButton, currentApp, state);
			downloadButton.setOnClickListener(new TopicHeaderDownloadListener(
					this, state));
		}

		View mask = headerView.findViewById(R.id.topic_mask);
		mask.setOnClickListener(new TopicMaskClickListener(this));
		newBadge = headerView.findViewById(R.id.topic_details_is_new);
		// The new badge starts hidden, and onTopicLoaded doesn't change it.
		newBadge.setVisibility(View.GONE);

		bannerView = (ImageView) headerView.findViewById(R.id.topic_details_banner);
		// Fixing the banner's size before loading reserves its space and gives the image loader
		// that exact target size.
		ViewGroup.LayoutParams params = bannerView.getLayoutParams();
		params.width = bannerWidth;
		params.height = bannerHeight;
		bannerView.setLayoutParams(params);

		if (imageUrl != null && imageUrl.length() > 0) {
			loadBanner(bannerView, imageUrl, bannerWidth, bannerHeight);
		}

		// 更新mask大小
		int WRAP_CONTENT = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		View appHeader = headerView.findViewById(R.id.topic_details_header);
		// Measuring with UNSPECIFIED specs gives the app header's natural size, so
		// getMeasuredHeight is valid before layout.
		appHeader.measure(WRAP_CONTENT, WRAP_CONTENT);

		// Example: padding 14, a measured header height of 120 and a top padding of 10 give a mask
		// 14*2+120+10 = 158 pixels tall.
		int maskHeight = padding * 2
				+ appHeader.getMeasuredHeight()
				+ getResources().getDimensionPixelSize(R.dimen.topic_details_app_group_padding_top);
		RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				maskHeight);

		// The mask gets full width and that height; its TopicMaskClickListener opens currentApp's
		// details when tapped.
		mask.setLayoutParams(maskParams);
		
		headerView.setOnClickListener(null);

		ListView listView = getListView();
		// The header and footer are added before setListAdapter, which older ListView versions
		// require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		int orientation = getResources().getConfiguration().orientation;
		if (adapter == null) {
			adapter = new TopicDetailsRelatedAdapter(this, getActivity(),
					new ListLoadStateListener(this), orientation,
					messageHandler);
		} else {
			adapter.orientation = orientation;
		}

		listView.setOnScrollListener(adapter);
		setListAdapter(adapter);
		// Created here, registered in onResume and unregistered in onPause.
		statusObserver = new TopicDetailStatusObserver(this);
	}

	/**
	 * Bundle keys for the two header values that are restored only when still unset.
	 */
	private static final String HEADER_COMMENT = "HEADER_COMMENT";
	private static final String HEADER_IMAGE_URL = "HEADER_IMAGE_URL";

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// The header's text and banner URL are saved so onActivityCreated can restore them into
		// the new header.
		bundle.putString(HEADER_COMMENT, comment);
		bundle.putString(HEADER_IMAGE_URL, imageUrl);
		bundle.putString("topicName", topicName);
		bundle.putString("summary", summary);
		bundle.putString("releaseTime", releaseTime);
		bundle.putString("total", totalText);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sets the title and turns sliding off each time the fragment resumes.
		setupActionBar(getString(R.string.topic_list_details_title));
		setSlidingEnabled(false);

		if (statusObserver != null) {
			// Observes the status URI and its descendants only while the fragment is resumed.
			getActivity()
					.getContentResolver()
					.registerContentObserver(AppsStatusProvider.getContentUri(getActivity()),
							true, statusObserver);
			// Changes made while paused were not observed.
			statusObserver.onChange(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (statusObserver != null) {
			getActivity().getContentResolver()
					.unregisterContentObserver(statusObserver);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}

		// Unregistered again and dropped with the view; onActivityCreated creates a new observer
		// for the next view.
		if (statusObserver != null) {
			getActivity().getContentResolver()
					.unregisterContentObserver(statusObserver);
			statusObserver = null;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		shareMenuItem = menu.findItem(R.id.menu_share);
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean handled = true;

		switch (menuItem.getItemId()) {
		case R.id.menu_share:
			if (actionBarHelper != null && topicName != null) {
				actionBarHelper.shareTopic(topicName);
			}
			handled = false;
			break;
		default:
			handled = super.onOptionsItemSelected(menuItem);
			break;
		}
		return handled;
	}

	/**
	 * Runs when messageHandler delivers a message, and msg.obj must be a TopicDetailsRelated. When
	 * the fragment isn't added nothing happens, so late messages are ignored.
	 */
	public final void onTopicLoaded(Message msg) {
		if (isAdded()) {
			TopicDetailsRelatedProto.TopicDetailsRelated topicDetails = (TopicDetailsRelatedProto.TopicDetailsRelated) msg.obj;
			// Formats the total into a resource string; for example, a total of 25 is passed as
			// the argument "25".
			totalText = getResources().getString(R.string.topic_details_item_summary_total,
							new Object[] {String.valueOf(topicDetails.getTotal())});
			topicName = topicDetails.getTopicName();
			summary = topicDetails.getSummary();
			releaseTime = topicDetails.getReleaseTime();
			nameView.setText(topicName);
			summaryView.setText(summary);
			totalView.setText(totalText);
			dateView.setText(releaseTime);
			comment = topicDetails.getComment();
			if (comment == null || comment.length() <= 0) {
				if (commentView != null) {
					commentView.setVisibility(View.GONE);
				}
			} else {
				if (commentView != null) {
					commentView.setText(comment);
					commentView.setVisibility(View.VISIBLE);
				}
			}
			// A topic without an app sets currentApp to null and clears the header app fields.
			currentApp = topicDetails.getAppDetails();
			if (currentApp != null) {
				if (appNameView != null) {
					appNameView.setText(currentApp.getName());
				}
				if (ratingBar != null) {
					ratingBar.setRating(currentApp.getRatingAverage());
				}
				if (sizeView != null) {
					sizeView.setText(currentApp.getApkSize());
				}
				if (downloadButton != null) {
					int state = BeldaViaUtils.getBooleanFlag(currentApp.getId());
					updateDownloadIcon(downloadButton, currentApp, state);
					// This sets a TopicIconDownloadListener, unlike the header listener set in
					// onActivityCreated; both pass the flag on as the position.
					downloadButton.setOnClickListener(new TopicIconDownloadListener(this, state));
				}

				// 更新mask大小
				View mask = headerView.findViewById(R.id.topic_mask);
				int WRAP_CONTENT = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				View appHeader = headerView.findViewById(R.id.topic_details_header);
				appHeader.measure(WRAP_CONTENT, WRAP_CONTENT);
				// This local padding shadows the field and already holds twice its value.
				int padding = this.padding * 2;
				int maskHeight = padding
						+ appHeader.getMeasuredHeight()
						+ getResources().getDimensionPixelSize(R.dimen.topic_details_app_group_padding_top);
				RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, maskHeight);
				mask.setLayoutParams(maskParams);
			} else {
				if (appNameView != null) {
					appNameView.setText("");
				}
				if (ratingBar != null) {
					ratingBar.setRating(0);
				}
				if (sizeView != null) {
					sizeView.setText("");
				}
				if (downloadButton != null) {
					downloadButton.setOnClickListener(null);
				}
			}

			// The banner URL is replaced on every load, and the banner reloads only when the URL
			// is non-empty.
			imageUrl = topicDetails.getImage();
			if (bannerView != null && imageUrl != null && imageUrl.length() > 0) {
				loadBanner(bannerView, imageUrl, bannerWidth, bannerHeight);
			}

			String topicNameCopy;
			// A null name is logged as empty; for example, name "Games" with topicId 42 gives
			// "Topic/detail/Games/42", and a null name gives "Topic/detail//42".
			if (topicName == null) {
				topicNameCopy = "";
			} else {
				topicNameCopy = topicName;
			}

			AnalyticsLogger.trackView(getActivity(),
					(new StringBuilder()).append("Topic/detail/").append(topicNameCopy).append("/").append(topicId).toString());
		}
	}

	/**
	 * Picks the button drawable from the app's entry in AppsStatusProvider.statusMap; an id with
	 * no entry counts as -1 and gets the plain download drawable.
	 */
	void updateDownloadIcon(ImageView view, AppDetailsProto.AppDetails details,
			int state) {
		if (!isAdded()) {
			return;
		}
		Integer status = AppsStatusProvider.statusMap.get(details.getId());
		int aStatus = status == null ? -1 : status.intValue();
		switch (aStatus) {
		default:
			view.setImageResource(R.drawable.topic_btn_download);
			break;

		case 140:
			view.setImageResource(R.drawable.topic_report_btn);
			break;

		case 100:
		case 130:
		case 190:
		case 800:
			// State 1 selects the update drawable for these four statuses; any other value selects
			// the downloading drawable.
			if (state == 1) {
				view.setImageResource(R.drawable.topic_btn_update);
			} else {
				view.setImageResource(R.drawable.topic_btn_downloading);
			}
			break;
			
		case 200:
			view.setImageResource(R.drawable.topic_btn_install);
			break;
			
		case 180:
		case 220:
			view.setImageResource(R.drawable.topic_redownload_btn);
			break;
			
		case 600:
			view.setImageResource(R.drawable.topic_btn_open);
			break;
			
		case 210:
		case 300:
			view.setImageResource(R.drawable.topic_btn_installing);
			break;
			
		case 500:
			view.setImageResource(R.drawable.topic_btn_update);
			break;
		}
	}

	/**
	 * Assumes the host activity is a BaseActivity and passes the target size to its image loader.
	 */
	private void loadBanner(ImageView imageView, String url, int width,
			int height) {
		if (isAdded()) {
			((BaseActivity) getActivity()).getImageLoader().displayImage(url, imageView, width, height);
		}
	}

	/**
	 * Acts on the app's current status from the same map updateDownloadIcon reads. An unknown
	 * status starts a download: directly when animated is true, otherwise through
	 * checkRequirements, whose callback's onCancel calls downloadApp.
	 */
	public final void onAppAction(AppDetailsProto.AppDetails details, boolean animated, int position) {
		Integer status = AppsStatusProvider.statusMap.get(details.getId());
		int aStatus = status == null ? -1 : status.intValue();
		switch (aStatus) {
		default:
			if (animated) {
				downloadApp(details, false, position);
			} else {
				me.beldavia.utility.BeldaViaUtils.checkRequirements(getActivity(), new DownloadDialogCallback(this,details, position),details.getMinSdkVersion(),details.getBrand(),details.getNeedGS(),details.getName());
			}
			break;

		case 100:
		case 130:
		case 190:
		case 210:
		case 300:
		case 800:
			// These statuses take no action, but the list is still refreshed below.
			break;
			
		case 200:
			actionBarHelper.installDownloadedApp(details.getId());
			break;
			
		case 600:
			String pkgName;
			// Falls back to the app id when the package name is empty.
			if (TextUtils.isEmpty(details.getPkgName())) {
				pkgName = details.getId();
			} else {
				pkgName = details.getPkgName();
			}
			actionBarHelper.launchApp(pkgName);
			break;
			
		case 180:
			AppDownloader.restartDownloadsByPackage(getActivity(),
					details.getId());
			break;
			
		case 140:
			details.getName();
			actionBarHelper.reportDownload(details.getId(), -1);
			break;
			
		case 220:
			AppDownloader.restartDownloadsByPackage(getActivity(),
					details.getId());
			break;
			
		case 500:
			downloadApp(details, true, position);
			break;
		}

		// Runs after every branch, including the no-op ones, so the related rows redraw.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only free apps are downloaded here; any other app opens its details screen. A free app must
	 * pass the storage check, then the root check, then the mobile network check, whose
	 * DownloadSelectCallback receives animated as its useDefault flag.
	 */
	final void downloadApp(AppDetailsProto.AppDetails details, boolean animated, int position) {
		if (BeldaViaUtils.isFreeDetails(details)) {
			if (!actionBarHelper.checkStorageSpaceFor(details.getApkSize())) {
				return;
			}
			// A true result stops here; TopicDetailRootCheckCallback.onDone continues later through
			// onAppAction with animated=true.
			if (BeldaViaUtils.checkRootOnce(getActivity(), new TopicDetailRootCheckCallback(this,details, position))) {
				return;
			}
			// The APK size string is parsed to a number for the network check.
			long appSize = BeldaViaUtils.parseSizeString(details.getApkSize());
			BeldaViaUtils.checkMobileNetworkAndRun(
					getActivity(), appSize, new DownloadSelectCallback( this , details,  animated ));
		} else {
			BeldaViaUtils.openAppDetailsFromDetails(getActivity(), details);
		}
	}

	/**
	 * Pages are not requested through this hook; onReload asks the adapter to reload its current
	 * page instead.
	 */
	@Override
	protected final void loadPage(int page) {

	}

	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	public final String getErrorMessage() {
		// Uses the static totalCount, which reflects the last fetch made by any
		// TopicRelatedLoader.
		return errorMessageFor(totalCount);
	}

	public final TopicDetailsRelatedAdapter getAdapter() {
		if (adapter != null) {
			return adapter;
		} else {
			return null;
		}
	}
}
