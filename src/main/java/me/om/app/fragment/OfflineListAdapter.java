/*
 * Builds the rows of the offline home list from local data and renders four kinds of row: a
 * one-time changelog, section titles, downloaded apk entries, and shortcuts to the installed-apps
 * and apk-manager screens. The constructor collects all items by querying AppsStatusProvider
 * twice, so the list stays fixed for the adapter's lifetime. getView picks a layout by item type
 * and reuses a recycled view only when its id matches that layout. It also attaches click
 * listeners that reach back to the fragment and to offlineMode. The fragment must be attached when
 * the adapter is built, because loading uses its activity and resources.
 */
package me.om.app.fragment;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.model.HomeNoNetworkListItem;
import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class OfflineListAdapter extends BaseAdapter {
	/**
	 * Supplies the activity, string resources, image loader and upgradeLog to getView and to the
	 * click listeners.
	 */
	final OfflineHomeFragment fragment;
	/**
	 * Filled in this order: the changelog, the update title and rows, the shortcut or shortcuts,
	 * then the download title and rows.
	 */
	private List<HomeNoNetworkListItem> items = new ArrayList<HomeNoNetworkListItem>();
	private int iconSize;
	/**
	 * Decides which rows are built and whether analytics labels end in _o (true) or _n (false).
	 */
	boolean offlineMode;

	OfflineListAdapter(OfflineHomeFragment f, boolean offlineMode) {
		super();
		this.fragment = f;
		this.offlineMode = offlineMode;
		// Items are loaded before iconSize is read; loading does not use iconSize.
		loadItems();
		iconSize = f.getResources().getDimensionPixelSize(
				R.dimen.app_list_icon_size);
	}

	// Item types: 1 changelog, 2 apk entry, 3 manage shortcut, 4 section title.
	// Categories: 1 not installed / uninstall, 2 update / apk manager.
	private void loadItems() {
		// The changelog is added only in offline mode, with a non-empty upgradeLog, while the
		// preference is true. Because the default is true, it appears the first time. The write
		// below then stores false, so later adapters skip it.
		if (this.offlineMode
				&& !TextUtils.isEmpty(fragment.upgradeLog)
				&& PreferenceManager.getDefaultSharedPreferences(
						fragment.getActivity()).getBoolean(
						"changelog_already_show", true)) {
			HomeNoNetworkListItem changelogItem = new HomeNoNetworkListItem();
			changelogItem.type = 1;
			items.add(changelogItem);
			// commit() writes the preference synchronously before the queries run.
			PreferenceManager
					.getDefaultSharedPreferences(fragment.getActivity()).edit()
					.putBoolean("changelog_already_show", false).commit();
		}
		String[] COLUMNS = { "icon", "appname", "package", "version", "path" };
		// The first query selects rows with status 200 and bds 500 and builds them into the update
		// section (category 2).
		Cursor mCursor = fragment.getActivity()
				.getContentResolver()
				.query(AppsStatusProvider.getContentUri(fragment.getActivity()),
						COLUMNS,
						"status = 200 AND bds = 500", null,
						null);
		// A null cursor skips the section, and a cursor with zero rows is closed without adding a
		// title.
		if (mCursor != null) {
			if (mCursor.getCount() > 0) {
				HomeNoNetworkListItem updateTitle = new HomeNoNetworkListItem();
				updateTitle.type = 4;
				updateTitle.category = 2;
				// On a title item, apkSize holds the row count that getView uses to choose
				// singular or plural text; for example, 3 rows selects the multiple string
				// formatted with 3.
				updateTitle.apkSize = mCursor.getCount();
				items.add(updateTitle);
				while (mCursor.moveToNext()) {
					HomeNoNetworkListItem updateItem = new HomeNoNetworkListItem();
					LocalApkInfo bean = new LocalApkInfo();
					bean.remark = mCursor
							.getString(mCursor
									.getColumnIndexOrThrow("icon"));
					bean.appName = mCursor
							.getString(mCursor
									.getColumnIndexOrThrow("appname"));
					bean.packageName = mCursor
							.getString(mCursor
									.getColumnIndexOrThrow("package"));
					bean.versionName = mCursor
							.getString(mCursor
									.getColumnIndexOrThrow("version"));
					bean.filePath = mCursor.getString(mCursor
							.getColumnIndexOrThrow("path"));
					updateItem.apkBean = bean;
					updateItem.type = 2;
					updateItem.category = 2;
					items.add(updateItem);
				}
			}
			mCursor.close();
		}
		HomeNoNetworkListItem uninstallShortcut = new HomeNoNetworkListItem();
		uninstallShortcut.type = 3;
		uninstallShortcut.category = 1;
		HomeNoNetworkListItem apkShortcut = new HomeNoNetworkListItem();
		apkShortcut.type = 3;
		apkShortcut.category = 2;
		// In offline mode, exactly one shortcut is added, chosen at random with equal odds.
		// Otherwise both are added, with uninstall first.
		if (this.offlineMode) {
			if (new Random().nextBoolean()) {
				items.add(uninstallShortcut);
			} else {
				items.add(apkShortcut);
			}
		} else {
			items.add(uninstallShortcut);
			items.add(apkShortcut);
		}
		String[] COLUMNS_UPDATE = { "icon", "appname", "package", "version", "path" };
		// The second query selects rows with status 200 and a bds other than 500 and builds them
		// into the not-installed download section (category 1).
		Cursor mCursor1 = fragment.getActivity()
				.getContentResolver()
				.query(AppsStatusProvider.getContentUri(fragment.getActivity()),
						COLUMNS_UPDATE,
						"status = 200 AND bds != 500", null,
						null);
		if (mCursor1 != null) {
			if (mCursor1.getCount() > 0) {
				HomeNoNetworkListItem downloadTitle = new HomeNoNetworkListItem();
				downloadTitle.type = 4;
				downloadTitle.category = 1;
				downloadTitle.apkSize = mCursor1.getCount();
				items.add(downloadTitle);
				while (mCursor1.moveToNext()) {
					HomeNoNetworkListItem downloadItem = new HomeNoNetworkListItem();
					LocalApkInfo bean = new LocalApkInfo();
					bean.remark = mCursor1
							.getString(mCursor1
									.getColumnIndexOrThrow("icon"));
					bean.appName = mCursor1
							.getString(mCursor1
									.getColumnIndexOrThrow("appname"));
					bean.packageName = mCursor1
							.getString(mCursor1
									.getColumnIndexOrThrow("package"));
					bean.versionName = mCursor1
							.getString(mCursor1
									.getColumnIndexOrThrow("version"));
					bean.filePath = mCursor1.getString(mCursor1
							.getColumnIndexOrThrow("path"));
					downloadItem.apkBean = bean;
					downloadItem.type = 2;
					downloadItem.category = 1;
					items.add(downloadItem);
				}
			}
			mCursor1.close();
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, since the item list never changes after construction.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A detached fragment has no activity to inflate views or read strings from, so the
		// recycled view is returned as is, which may be null.
		if (!fragment.isAdded())
			return convertView;
		View v = convertView;
		ImageView icon;
		TextView name;
		TextView version;
		TextView status;
		ImageView installButton;

		HomeNoNetworkListItem item = (HomeNoNetworkListItem) getItem(position);
		if (item == null) {
			return v;
		}
		switch (item.type) {
		case 4: { // section title
			TitleViewHolder thisHolder;
			// Each layout's resource id is stored as its root view id, so a recycled view is
			// reused only if it was inflated for the same item type; otherwise a new view and
			// holder are created.
			if (v == null
					|| v.getId() != R.layout.home_nonetwork_title) {
				thisHolder = new TitleViewHolder();
				v = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.home_nonetwork_title, null, false);
				v.setId(R.layout.home_nonetwork_title);

				thisHolder.title = (TextView) v
						.findViewById(R.id.home_tv_title);

				v.setTag(thisHolder);
			} else {
				thisHolder = (TitleViewHolder) v
						.getTag();
			}
			// Category 1 titles use the download strings and every other category uses the update
			// strings; an apkSize of zero or less sets no text.
			if (item.category == 1) {
				if (item != null && item.apkSize > 0) {
					if (item.apkSize == 1) {
						thisHolder.title.setText(fragment.getActivity()
								.getString(
										R.string.home_nonetwork_download_title_single));
					} else if (item.apkSize > 1) {
						thisHolder.title
								.setText(fragment
										.getActivity()
										.getString(
												R.string.home_nonetwork_download_title_multiple,
												item.apkSize));
					}
				}
			} else {
				if (item != null && item.apkSize > 0) {
					if (item.apkSize == 1) {
						thisHolder.title.setText(fragment.getString(
								R.string.home_manage_update_title_single));
					} else if (item.apkSize > 1) {
						thisHolder
								.title
								.setText(fragment
										.getString(
												R.string.home_manage_update_title_multiple,
												item.apkSize));
					}
				}
			}
			// remove clicklistener
			v.setOnClickListener(null);
			break;
		}
		case 2: { // downloaded apk
			DownloadViewHolder thisHolder;
			if (v == null
					|| v.getId() != R.layout.home_nonetwork_download_item) {
				thisHolder = new DownloadViewHolder();
				v = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.home_nonetwork_download_item, null, false);
				v.setId(R.layout.home_nonetwork_download_item);

				name = (TextView) v
						.findViewById(R.id.home_nonetwork_item_tv_name);
				version = (TextView) v
						.findViewById(R.id.home_nonetwork_item_tv_version);
				status = (TextView) v
						.findViewById(R.id.home_nonetwork_item_tv_status);
				icon = (ImageView) v
						.findViewById(R.id.home_nonetwork_iv_icon);
				installButton = (ImageView) v
						.findViewById(R.id.home_nonetwork_item_iv_install);

				thisHolder.name = name;
				thisHolder.version = version;
				thisHolder.status = status;
				thisHolder.icon = icon;
				thisHolder.installButton = installButton;

				v.setTag(thisHolder);
			} else {
				thisHolder = (DownloadViewHolder) v
						.getTag();
			}
			name = thisHolder.name;
			version = thisHolder.version;
			status = thisHolder.status;
			icon = thisHolder.icon;
			installButton = thisHolder.installButton;

			name.setText(item.apkBean.appName);
			if (item.category == 1) {
				version.setText(fragment.getActivity().getString(
						R.string.home_nonetwork_download));
				// A view event is logged on every bind, so scrolling back to a row logs it again.
				AnalyticsLogger.trackView(fragment.getActivity(),
						"offline_not_install");
			} else {
				version.setText(fragment
						.getActivity()
						.getString(
								R.string.home_nonetwork_download_update,
								item.apkBean.versionName));
				AnalyticsLogger.trackView(fragment.getActivity(),
						"offline_update");
			}
			if (item.apkBean.remark == null
					|| item.apkBean.remark.length() == 0) {
				fragment.getImageLoader().loadImage(
						"apk://" + item.apkBean.filePath,
						icon, iconSize, iconSize);
			} else {
				fragment.getImageLoader().loadImage(
						item.apkBean.remark, icon, iconSize,
						iconSize);
			}
			// The package's value from getBooleanFlag is passed to updateStatusView, then fetched
			// again and handed to both click listeners.
			int beldaViaAppId = BeldaViaUtils
					.getBooleanFlag(item.apkBean.packageName);
			OfflineHomeFragment.updateStatusView(fragment,
					thisHolder, item.apkBean, beldaViaAppId);
			beldaViaAppId = BeldaViaUtils.getBooleanFlag(
					item.apkBean.packageName);
			// The row and its install button each get a listener carrying the same item and flag.
			v.setOnClickListener(new OfflineApkRowClickListener(this, item, beldaViaAppId));
			thisHolder.installButton.setOnClickListener(new OfflineInstallButtonClickListener(this, item, beldaViaAppId));
			break;
		}
		case 1: { // changelog
			ChangelogViewHolder thisHolder;
			TextView changelog;
			if (v == null
					|| v.getId() != R.layout.home_nonetwork_changelog) {
				thisHolder = new ChangelogViewHolder();
				v = fragment
						.getActivity()
						.getLayoutInflater()
						.inflate(R.layout.home_nonetwork_changelog, null,
								false);
				v.setId(R.layout.home_nonetwork_changelog);

				changelog = (TextView) v
						.findViewById(R.id.home_tv_changelog);
				thisHolder.text = changelog;
				v.setTag(thisHolder);
			} else {
				thisHolder = (ChangelogViewHolder) v
						.getTag();
			}
			changelog = thisHolder.text;
			// The text comes from fragment.upgradeLog at bind time and is not stored on the item.
			changelog.setText(fragment.upgradeLog);
			AnalyticsLogger.trackView(fragment.getActivity(),
					"offline_changelog");
			break;
		}
		case 3: { // manage shortcut
			ManageViewHolder thisHolder;
			if (v == null
					|| v.getId() != R.layout.home_nonetwork_manage_item) {
				thisHolder = new ManageViewHolder();
				v = fragment
						.getActivity()
						.getLayoutInflater()
						.inflate(R.layout.home_nonetwork_manage_item, null,
								false);
				v.setId(R.layout.home_nonetwork_manage_item);

				ImageView manageIcon = (ImageView) v
						.findViewById(R.id.home_nonetwork_iv_manage);
				TextView text = (TextView) v
						.findViewById(R.id.home_nonetwork_tv_manage);
				thisHolder.icon = manageIcon;
				thisHolder.text = text;

				v.setTag(thisHolder);
			} else {
				thisHolder = (ManageViewHolder) v
						.getTag();
			}
			ImageView manageIcon = thisHolder.icon;
			TextView text = thisHolder.text;
			// Category 1 leads to the installed-apps screen and category 2 to the apk manager;
			// loadItems creates shortcut items only with these two categories.
			if (item.category == 1) {
				manageIcon.setImageResource(R.drawable.home_nonetwork_manage_uninstall);
				v.setOnClickListener(new GuideUninstallClickListener(this));
				text.setText(R.string.home_nonetwork_manage_uninstall);
				AnalyticsLogger.trackView(
						fragment.getActivity(),
						offlineMode ? "offline_guide_uninstall_o"
								: "offline_guide_uninstall_n");
			} else if (item.category == 2) {
				manageIcon.setImageResource(R.drawable.home_nonetwork_manage_apk);
				v.setOnClickListener(
						new GuideApkClickListener(this));
				text.setText(R.string.home_nonetwork_manage_apk);
				AnalyticsLogger.trackView(fragment.getActivity(),
						offlineMode ? "offline_guide_apk_o"
								: "offline_guide_apk_n");
			}
			break;
		}
		// An unknown type returns the view unchanged, which may be null if nothing was recycled.
		default:
			break;
		}

		return v;
	}
}
