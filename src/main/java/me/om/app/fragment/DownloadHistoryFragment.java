/*
 * Shows the download history from the app status provider as a list and offers per-package
 * actions: delete the record, launch the app or open its details page. onActivityCreated queries
 * the rows into a DownloadingAdapter. confirmDelete routes a deletion through DeleteRecordTask or
 * deletes at once. onDestroyView closes the cursor and empties the ad container. The batch
 * controls of the shared layout are hidden.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.ReconfirmDialog;

public final class DownloadHistoryFragment extends BaseListFragment {

	private LinearLayout adContainer;

	private DownloadingAdapter adapter;
	/**
	 * Small icon size in pixels, read once from resources in onCreate.
	 */
	int iconSize;

	public DownloadHistoryFragment() {
	}

	/**
	 * Asks only when ReconfirmDialog says to. Otherwise deletes at once and shows the same toast
	 * as DeleteRecordTask.
	 */
	void confirmDelete(String pkg) {
		ReconfirmDialog dialog = new DeleteRecordTask(this, getActivity(), pkg);
		if (dialog.shouldShow()) {
			dialog.show();
		} else {
			deleteRecord(pkg);
			Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
		}
	}

	void openApp(String pkg) {
		actionBarHelper.launchApp(pkg);
	}

	void openAppDetails(String pkg) {
		BeldaViaUtils.openAppDetails(getActivity(), pkg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsLogger.trackView(getActivity(), "myapps_downloading");
		iconSize = getResources().getDimensionPixelSize(
				R.dimen.global_icon_small_size);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.myapps_fragment, container,
				false);
		TextView emptyTxt = ((TextView) layout
				.findViewById(android.R.id.empty));
		emptyTxt.setText(R.string.no_downoad_history);
		// The shared myapps layout also holds the batch backup controls; hiding batch_layout
		// removes them from this screen.
		layout.findViewById(R.id.batch_layout).setVisibility(View.GONE);
		
		adContainer = (LinearLayout)layout.findViewById(R.id.adView);
		AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adLayout);
		
		return layout;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any exception while querying or building the list finishes the hosting activity instead
		// of leaving a half-built screen.
		try {
			// Keeps history rows that have a package and background_update of 0, newest
			// lastmodifytime first.
			Cursor cursor = getActivity()
					.getContentResolver()
					.query(AppsStatusProvider.getContentUri(getActivity()),
							AppDownloader.appColumns,
							"download_history='1' AND package IS NOT NULL AND background_update = '0' ",
							null,
							"lastmodifytime DESC ");
			adapter = new DownloadingAdapter(
					DownloadHistoryFragment.this,
					getActivity(), cursor);
			ListView listView = getListView();
			final View paddingView = new View(getActivity());
			paddingView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0));
			paddingView.setClickable(false);
			paddingView.setOnClickListener(null);
			paddingView.setBackgroundColor(getResources().getColor(
					R.color.background_default));
			listView.addHeaderView(paddingView);
			setListAdapter(adapter);
			listView.setOnScrollListener(adapter);
		} catch (Exception e) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Skipped when detached, since both the analytics call and clearing the history need the
	 * activity.
	 */
	void deleteRecord(String pkg) {
		if (isAdded()) {
			AnalyticsLogger.trackEvent(getActivity(),
					"my_apps_downloading", "click_button", "delete", 1L);
			AppDownloader.clearDownloadHistory(pkg, getActivity());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows on return; the cursor itself is not re-queried here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After onActivityCreated the cursor is reachable only through the adapter, so it is
		// closed here before the adapter reference is dropped.
		if (adapter != null) {
			Cursor cursor = adapter.getCursor();
			if (cursor != null) {
				cursor.close();
			}
			adapter = null;
		}
		if (adContainer != null) {
			adContainer.removeAllViews();
			adContainer = null;
		}
	}

	@Override
	protected void onReload() {
	}

	@Override
	protected void loadPage(int page) {
	}
}
