/*
 * Screen for one topic: a list whose header shows the topic name, summary, total and release date,
 * above a grid of app cells from TopicCommentAdapter, with an ad view on top. The topic id comes
 * from the TOPIC_ID argument. Header text arrives through TopicDetailsHandler into
 * handleCommentsMessage and survives recreation through the saved instance state. Taps on a cell's
 * button go to onAppAction, which branches on the app's status. Downloads then go through
 * downloadOrInstall, which chains the root, network and install callbacks, while an
 * AppStatusObserver redraws cells between onResume and onPause.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsCommentProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.AppDownloader;

public class TopicDetailsFragment extends BaseListFragment {
	private LinearLayout adContainer;
	String topicName;
	/**
	 * onCreate replaces this with the computed column width; 320 holds only before then.
	 */
	int itemWidth = 320; // default
	int itemHeight;

	private String summary;

	private String releaseTime;

	private String totalText;
	private TextView nameView;
	private TextView totalView;
	private TextView dateView;
	private TextView summaryView;

	/**
	 * This field is static and shared by all instances; TopicCommentAdapter.getPageCount returns
	 * it as its page count.
	 */
	static int commentViewType = 1;
	/**
	 * This static index is shared by all instances and passed to errorMessageFor.
	 */
	static int itemIndex;
	private int itemPadding;
	private int listItemHeight;
	/**
	 * The handler holds this fragment only through a weak reference, so pending messages do not
	 * keep a discarded fragment alive.
	 */
	private Handler handler = new TopicDetailsHandler(this);
	private AppStatusObserver statusObserver;
	/**
	 * Stays -1 when there are no arguments or they hold no TOPIC_ID.
	 */
	int topicId = -1; // default -1;
	private int currentPage = 1;
	protected TopicCommentAdapter adapter;
	private MenuItem shareMenuItem;

	/**
	 * Width of one grid column in pixels; onCreate sets it and TopicCommentAdapter reads it.
	 */
	int columnWidth;

	/**
	 * Fills the topic header from the loaded comment data and tracks the page
	 * view.
	 */
	public final void handleCommentsMessage(Message msg) {
		// Messages that arrive after the fragment is detached are dropped.
		if (isAdded()) {
			// Every message on this fragment's handler is read as carrying a TopicDetailsComment;
			// any other obj type fails this cast.
			TopicDetailsCommentProto.TopicDetailsComment comment = (TopicDetailsCommentProto.TopicDetailsComment) msg.obj;

			Resources res = getResources();
			totalText = res.getString(R.string.topic_details_item_summary_total,
					String.valueOf(comment.getTotal()));

			// the detail
			topicName = comment.getTopicName();
			summary = comment.getSummary();
			releaseTime = comment.getReleaseTime();

			nameView.setText(topicName);
			summaryView.setText(summary);
			totalView.setText(totalText);
			dateView.setText(releaseTime);
			// For example, the page id is Topic/detail/Games/42, and a null or empty name gives
			// Topic/detail//42.
			String label = null;
			if (TextUtils.isEmpty(topicName)) {
				label = "";
			} else {
				label = topicName;
			}
			String pageId = "Topic/detail/" + label + "/" + topicId;
			AnalyticsLogger.trackView(getActivity(), pageId);
		}
	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(itemIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		Resources res = getResources();
		int screenWidth = res.getDisplayMetrics().widthPixels;
		int column;
		int w;
		int h;
		// The column count comes from separate integer resources for portrait and landscape.
		if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			column = res.getInteger(R.integer.grid_cols_port);
		} else {
			column = res.getInteger(R.integer.grid_cols_land);
		}
		itemPadding = res.getDimensionPixelSize(R.dimen.home_item_padding);

		// Padding sits on both sides of every column, so n columns need n + 1 gaps.
		int totalPadding = itemPadding * (column + 1);
		w = res.getInteger(R.integer.topic_home_icon_width_weight);
		h = res.getInteger(R.integer.topic_home_icon_height_weight);

		// For example, a 1080 px screen with 3 columns and 12 px padding has 48 px of total
		// padding, so the width is (1080 - 48) / 3 = 344. With height and width weights of 9 and
		// 16, itemHeight is 344 * 9 / 16 = 193 after integer division.
		columnWidth = (screenWidth - totalPadding) / column;
		itemWidth = columnWidth;
		// Multiplying before dividing keeps integer precision; dividing h by w first would give 0
		// whenever h is smaller than w.
		itemHeight = itemWidth * h / w;
		listItemHeight = itemWidth * res.getInteger(R.integer.topic_home_item_height_weight) / w;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v;

		v = inflater.inflate(R.layout.topic_home_list, container, false);

		adContainer = (LinearLayout) v.findViewById(R.id.adView);
		AdViewLayout adView = new AdViewLayout(getActivity(), "YOUR_AD_UNIT_ID");
		adContainer.addView(adView);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			topicId = bundle.getInt("TOPIC_ID", -1);
		}

		// Restores the header text written by onSaveInstanceState, so the header is filled before
		// any comment data arrives again.
		if (savedInstanceState != null) {
			topicName = savedInstanceState.getString("topicName");
			summary = savedInstanceState.getString("summary");
			releaseTime = savedInstanceState.getString("releaseTime");
			totalText = savedInstanceState.getString("total");
		}

		// add head view
		View headView = getLayoutInflater(null).inflate(R.layout.topic_details_summary, null);
		nameView = (TextView) headView.findViewById(R.id.topic_details_info_group_name);
		summaryView = (TextView) headView.findViewById(R.id.topic_details_info_group_summary);
		totalView = (TextView) headView.findViewById(R.id.topic_details_info_group_total);
		dateView = (TextView) headView.findViewById(R.id.topic_details_info_group_date);
		nameView.setText(topicName);
		summaryView.setText(summary);
		totalView.setText(totalText);
		dateView.setText(releaseTime);
		headView.setOnClickListener(null);
		// Adds one itemPadding of extra space under the header, on top of its own bottom padding.
		headView.setPadding(headView.getPaddingLeft(), headView.getPaddingTop(),
				headView.getPaddingRight(), headView.getPaddingBottom() + itemPadding);

		ListView listView = getListView();
		listView.addHeaderView(headView);
		listView.addFooterView(footerView);

		int column;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			column = getResources().getInteger(R.integer.grid_cols_port);
		} else {
			column = getResources().getInteger(R.integer.grid_cols_land);
		}

		// When an adapter already exists, only its column count changes, to match the current
		// orientation.
		if (adapter == null) {
			adapter = new TopicCommentAdapter(this, getActivity(), column,
					new ListLoadStateListener(this), handler);
		} else {
			adapter.setColumnCount(column);
		}

		// The adapter also serves as the list's scroll listener.
		listView.setOnScrollListener(adapter);
		adapter.setPaddings(itemPadding, itemPadding, itemPadding);
		adapter.setMarginLeft(getResources().getDimensionPixelSize(R.dimen.home_item_padding));
		// The list's own item clicks are turned off; cell taps reach TopicItemClickListener
		// through the adapter.
		listView.setOnItemClickListener(null);
		setListAdapter(adapter);
		adapter.setOnItemClickListener(new TopicItemClickListener(this));
		// Registered in onResume and unregistered in onPause.
		statusObserver = new AppStatusObserver(this);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the ones read in onActivityCreated.
		outState.putString("topicName", topicName);
		outState.putString("summary", summary);
		outState.putString("releaseTime", releaseTime);
		outState.putString("total", totalText);
	}

	@Override
	public void onResume() {
		super.onResume();
		String title = getString(R.string.topic_list_details_title);
		setupActionBar(title);
		setSlidingEnabled(false);
		if (statusObserver != null) {
			getActivity()
					.getContentResolver()
					.registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true,
							statusObserver);
			// Changes made while paused were not observed.
			statusObserver.onChange(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (statusObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(statusObserver);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
		// The observer is cleared here and created again in onActivityCreated, so onResume
		// registers one only while a view exists.
		if (statusObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(statusObserver);
			statusObserver = null;
		}
	}

	@Override
	protected final void loadPage(int page) {
	}

	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		shareMenuItem = menu.findItem(R.id.menu_share);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret = false;

		switch (item.getItemId()) {
		case R.id.menu_share:
			// Sharing needs the topic name, which stays null until it is restored or loaded.
			if ((actionBarHelper != null) && (topicName != null)) {
				actionBarHelper.shareTopic(topicName);
			}
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	public final void onAppAction(AppDetailsProto.AppDetails app, boolean shouldActionAsDownload,
			int pos) {
		// A missing status becomes -1 and takes the default branch.
		Integer integer = AppsStatusProvider.statusMap.get(app.getId());
		int state = integer == null ? -1 : integer.intValue();
		switch (state) {
		default:
			// shouldActionAsDownload is true when AppDownloadCallback re-enters here, which skips
			// checkRequirements. A direct click instead runs checkRequirements, whose
			// AppActionCallback continues to downloadOrInstall in onCancel.
			if (shouldActionAsDownload) {
				downloadOrInstall(app, false, pos);
			} else {
				BeldaViaUtils.checkRequirements(getActivity(), new AppActionCallback(this, app, pos),
						app.getMinSdkVersion(), app.getBrand(), app.getNeedGS(), app.getName());
			}
			break;

		// Status 500 downloads silently, so AppInstallCallback uses downloadListItem.
		case 500:
			downloadOrInstall(app, true, pos);
			break;

		case 200:
			actionBarHelper.installDownloadedApp(app.getId());
			break;

		case 600:
			String pkgName = app.getPkgName();
			// Launches by package name, or by app id when no package name is set.
			String idname = TextUtils.isEmpty(pkgName) ? app.getId() : pkgName;
			actionBarHelper.launchApp(idname);
			break;

		case 140:
			actionBarHelper.reportDownload(app.getId(), -1);
			break;

		case 100:
		case 130:
		case 190:
		case 210:
		case 300:
		case 800:
			// pos holds the flag passed through AppDownloadClickListener. Only a value of 1
			// cancels; otherwise a click in these states only redraws.
			if (pos == 1) {
				AppDownloader.cancelDownloadsByPackage(this.getActivity(), app.getId());
			}
			break;

		case 180:
			AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
			break;

		case 220:
			AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
			break;
		}
		// Every branch ends with a redraw, so the icons follow the status map as it now stands.
		adapter.notifyDataSetChanged();
	}

	final void downloadOrInstall(AppDetailsProto.AppDetails app, boolean silentDownload, int pos) {
		// Apps that isFreeDetails rejects open their details page and are not downloaded.
		if (BeldaViaUtils.isFreeDetails(app)) {
			if (actionBarHelper
					.checkStorageSpaceFor(app.getApkSize())) {
				// When checkRootOnce returns true, the network check is skipped here, and the
				// AppDownloadCallback given to it re-enters onAppAction as a download. The network
				// check runs here only on false, with the APK size parsed to a number.
				boolean need = BeldaViaUtils.checkRootOnce(getActivity(), new AppDownloadCallback(this, app, pos));
				if (!need) {
					long x = BeldaViaUtils.parseSizeString(app.getApkSize());
					BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), x, new AppInstallCallback(this, app, silentDownload));
				}
			}
		} else {
			BeldaViaUtils.openAppDetailsFromDetails(getActivity(), app);
		}
	}

}
