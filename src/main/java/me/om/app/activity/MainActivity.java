/*
 * Hosts the home screen: it builds a custom toolbar, shows either the home list or an offline
 * fallback depending on the network, and drives the self-update dialog. Scroll events come in
 * through a(), which turns the list position into an offset. That offset sets the toolbar opacity
 * through setToolbarAlpha and, past a threshold, swaps the default toolbar group for the scrolled
 * icon group once per crossing. Update progress is read from the download status rows by
 * queryUpdateProgress and posted to updateHandler as a what-0 Message carrying a Bundle, whose
 * keys handleUpdateMessage reads back only while updateDialog is showing. onCreate registers a
 * connectivity receiver and onResume a content observer; onDestroy releases both and nulls
 * updateHandler so later progress queries post nothing.
 */
package me.om.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.d;
import com.c.a.q;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseSlidingFragmentActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.OfflineHomeFragment;
import me.om.app.fragment.HomeListFragment;
import me.myapps.AppsStatusOpenHelper;
import me.myapps.AppsStatusProvider;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.api.request.SearchRecommendRequest;
import me.beldavia.model.SearchRequest;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.customview.UpdateDialog;
import me.beldavia.customview.UpdateDialogBuilder;
import me.beldavia.message.notification.UpdateDownloader;
import me.beldavia.protobuf.SearchRecommendProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ChannelHelper;
import me.beldavia.utility.ConfigManager;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.PolicyDialog;
import me.beldavia.utility.SelfUpdateNotification;
import me.beldavia.utility.TaskStatus;

/**
 * Receives list scroll callbacks through a(int) and d_() from the implemented interface, and
 * toolbar clicks through onClick.
 */
public class MainActivity extends BaseSlidingFragmentActivity implements View.OnClickListener,
		com.github.ksoichiro.android.observablescrollview.a_2 {

	/**
	 * Static flag shared by all instances: set true at the end of onCreate and false in onDestroy,
	 * so it reflects the most recent instance's lifecycle.
	 */
	public static boolean running = false;

	private RelativeLayout noNetworkReminder;
	/**
	 * Created in onCreate only when null and set to null in onDestroy; queryUpdateProgress checks
	 * it for null before posting, so progress stops being delivered after destroy.
	 */
	MainHandler updateHandler;

	/**
	 * Wraps the red_flag text view; built once in onCreate, after the toolbar views are looked up.
	 */
	VisibilityHandler redFlagController;
	public UpdateDialog updateDialog;
	private UpdateDialogTask backgroundTask;
	/**
	 * Survives recreation through the IS_ROCKET_LAUNCHED key, so WrapperGuideActivity is started
	 * at most once across rotations of the same task.
	 */
	private boolean rocketLaunched;

	/**
	 * At most one live thread is kept; startSplashThread returns early while this one is alive,
	 * and onDestroy interrupts it.
	 */
	private SplashThread statusThread;

	private Toolbar toolbar;
	private View toolbarHome;
	View defaultGroup;
	View scrolledGroup;
	private View searchView;
	private TextView redFlag;

	/**
	 * True only when both itemImageWidth and itemHeight came out positive in onCreate; while
	 * false, a() changes the toolbar alpha but never runs the group swap.
	 */
	private boolean animationEnabled;
	/**
	 * Width in pixels used as the collapse distance base in a(), for example 1080 * 640 / 1024 =
	 * 675 on a 1080-pixel-wide portrait screen.
	 */
	private int itemImageWidth;
	private int itemHeight;
	private int actionBarSize;
	private int primaryColor;
	private ImageView appsIcon;
	private ImageView gamesIcon;
	private ImageView wallpaperIcon;
	private ImageView hubIcon;

	/**
	 * Used as both the fragment class and its tag in refreshContent and onActivityResult, so both
	 * look up the same fragment.
	 */
	private Class<? extends Fragment> currentFragmentClass = HomeListFragment.class;
	private MainContentObserver contentObserver = new MainContentObserver(this);
	private boolean needsRefresh = false;
	Runnable updateProgressRunnable = new MainUpdateRunnable(this);
	/**
	 * Records which toolbar group is in front, so a() starts each swap animation once per
	 * threshold crossing instead of on every scroll event.
	 */
	boolean toolbarExpanded = false;
	/**
	 * Set in a() when the list is scrolled back near position 2 and reset only in onDestroy; it
	 * shifts later negative scroll values so the offset stays continuous.
	 */
	int scrollOffset = 0;
	/**
	 * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy; the two calls
	 * must stay paired.
	 */
	private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	// Logs the progress of the self update download
	static void trackSelfUpdateProgress(Context context, int status, int percent) {
		// Negative percents are dropped, and only status 800 updates the notification and logs the
		// event; every other status is ignored.
		if (percent >= 0) {
			switch (status) {
				case 800:
					SelfUpdateNotification.setProgress(context, percent);
					AnalyticsLogger.trackEvent(context, "1mobile_update", "dialog", "update_percent", 1L);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Starts the self-update download with the stored preferences editor and false as the last
	 * argument, then logs the update choice.
	 */
	static void startSelfUpdate(Context context, SearchRequest clientUpdate, SharedPreferences.Editor editor) {
		UpdateDownloader.startDownload(context, clientUpdate, editor, false);
		AnalyticsLogger.trackEvent(context, "1mobile_update", "dialog", "update", 1L);
	}

	// Reads the self update download state and posts it to the update handler
	static void queryUpdateProgress(MainActivity activity) {
		// Stays 0 when no matching row is found, and the zero values are still posted so the
		// dialog can fall back to its update text.
		int status = 0;
		SharedPreferences sharedPreferences = activity.getSharedPreferences("BELDAVIA", 0);
		// Querying only while the dialog is visible keeps stray messages from reaching
		// handleUpdateMessage, which would ignore them anyway.
		if (activity.updateHandler != null && activity.updateDialog != null && activity.updateDialog.isShowing()) {
			try {
				// The row is chosen by the download id stored under SELF_UPDATE_DOWNLOAD_ID; with
				// nothing stored the id 0 is used and normally matches no row.
				int downloadId = sharedPreferences.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
				Cursor cursor = activity.getContentResolver().query(
						AppsStatusProvider.getContentUri(activity),
						new String[] { "current_bytes", "total_bytes", "status", "background_update" },
						"appdownloadingid ='" + downloadId + "'", null, null);
				int currentBytes = 0;
				int totalBytes = 0;
				int backgroundUpdate = 0;
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						currentBytes = cursor.getInt(0);
						totalBytes = cursor.getInt(1);
						status = cursor.getInt(2);
						backgroundUpdate = cursor.getInt(3);
					}
					cursor.close();
				}
				// The bundle keys must match the ones handleUpdateMessage reads, and what 0 is the
				// only value that method acts on.
				Message message = activity.updateHandler.obtainMessage(0, null);
				Bundle bundle = new Bundle();
				bundle.putInt("currentBytes", currentBytes);
				bundle.putInt("totalBytes", totalBytes);
				bundle.putInt("status", status);
				bundle.putInt("background_update", backgroundUpdate);
				message.obj = bundle;
				activity.updateHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a three-button dialog; each listener gets the activity so it can act on the button
	 * the user picks.
	 */
	static void showRatingDialog(MainActivity activity) {
		View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.self_rating_dialog, null);
		((TextView) view.findViewById(R.id.txt)).setText(R.string.self_rating_desciption);
		CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(activity);
		builder.setView(view);
		builder.setTitle(R.string.self_rating_title);
		builder.setPositiveButton(R.string.self_rating_rate, new RatingDialogClickListener(activity));
		builder.setNeutralButton(R.string.self_rating_haveproblem, new RatingNotFoundClickListener(activity));
		builder.setNegativeButton(R.string.self_rating_later, new RatingLaterClickListener(activity)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The handler is kept if one already exists, so queryUpdateProgress always has a target
		// once onCreate has run.
		if(updateHandler == null){
			updateHandler = new MainHandler(this);
		}

		TypedValue tv = new TypedValue();
		// If the theme does not resolve actionBarSize, the field stays 0 and a() collapses over
		// the full itemImageWidth.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}

		TypedValue typedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		// Only the RGB part of this color is used later; setToolbarAlpha replaces its alpha byte.
		primaryColor = typedValue.data;

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.hideOverflowMenu();
		setSupportActionBar(toolbar);

		LayoutInflater inflater = getLayoutInflater();
		toolbarHome = inflater.inflate(R.layout.toolbar_home, null);
		// The default and scrolled groups are swapped in a() as the list scrolls, and both live
		// inside this one custom view.
		defaultGroup = toolbarHome.findViewById(R.id.group_defautl);
		scrolledGroup = toolbarHome.findViewById(R.id.group_scrolled);
		searchView = toolbarHome.findViewById(R.id.search);
		redFlag = (TextView) toolbarHome.findViewById(R.id.red_flag);

		defaultGroup.setOnClickListener(this);
		searchView.setOnClickListener(this);
		toolbarHome.findViewById(R.id.drawer_indicator).setOnClickListener(this);
		toolbarHome.findViewById(R.id.manager).setOnClickListener(this);

		appsIcon = (ImageView) toolbarHome.findViewById(R.id.apps);
		gamesIcon = (ImageView) toolbarHome.findViewById(R.id.games);
		wallpaperIcon = (ImageView) toolbarHome.findViewById(R.id.wallpaper);
		hubIcon = (ImageView) toolbarHome.findViewById(R.id.hub);
		appsIcon.setOnClickListener(this);
		gamesIcon.setOnClickListener(this);
		wallpaperIcon.setOnClickListener(this);
		hubIcon.setOnClickListener(this);

		if(redFlagController == null){
			redFlagController = new VisibilityHandler(redFlag);
		}

		ActionBar actionBar = getSupportActionBar();
		// The inflated toolbar_home view replaces the title area, so every toolbar control comes
		// from that layout.
		actionBar.setCustomView(toolbarHome);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		SearchRecommendRequest searchRequest = SearchRecommendRequest.create(this);
		SearchRecommendProto.SearchRecommend response = (SearchRecommendProto.SearchRecommend) searchRequest
				.fetch("1");
		// If there is no response or the hint is empty, the search text keeps the text set in the
		// layout.
		if (response != null && !TextUtils.isEmpty(response.getHint())) {
			TextView searchText = (TextView) toolbarHome.findViewById(R.id.search_text);
			searchText.setText(response.getHint());
		}

		// Starts fully tinted; 1f gives alpha 255. This must come after toolbar and primaryColor
		// are set, because setToolbarAlpha uses both.
		setToolbarAlpha(1f);

		startSplashThread();

		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// In any orientation other than portrait, the display height is used as the width for the
		// image-size calculation below.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			screenWidth = screenHeight;
		}

		int imageHeight = resources.getDimensionPixelSize(R.dimen.home_item_image_height);

		// Only the last entry is used: screenWidth * 640 / 1024, for example 720 * 640 / 1024 =
		// 450.
		int[] tempArray = new int[] { imageHeight * 1024 / 640,
				imageHeight, screenWidth, screenWidth * 640 / 1024 };
		int imageWidth = tempArray[3];

		if (imageWidth > 0) {
			itemImageWidth = imageWidth;
		}

		// A 56 dp row plus the item padding; at density 3 with 16 px of padding this gives 168 +
		// 16 = 184.
		int height = BeldaViaUtils.dpToPx(this, 56.0F) + getResources().getDimensionPixelSize(R.dimen.home_item_padding);
		if (height > 0) {
			itemHeight = height;
		}

		if (itemImageWidth > 0 && itemHeight > 0) {
			animationEnabled = true;
		}

		// Must be looked up before refreshContent, which toggles its visibility.
		noNetworkReminder = (RelativeLayout) findViewById(R.id.home_nonetwork_reminder);
		refreshContent();

		// register BroadcastReceiver
		IntentFilter connectivity_filter = new IntentFilter();
		connectivity_filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, connectivity_filter);

		rocketLaunched = savedInstanceState == null ? false : savedInstanceState.getBoolean("IS_ROCKET_LAUNCHED");

		SharedPreferences sharedPreferences = this.getSharedPreferences("BELDAVIA",
				Context.MODE_PRIVATE);
		boolean downloadAppByWebLink = sharedPreferences.getBoolean("DOWNLOAD_APP_BY_WEB_LINK", false);
		if (!downloadAppByWebLink) {
			String channelID = ChannelHelper.getChannel(this);
			// The guide screen is started only when web-link downloads are off, it has not been
			// launched yet, and the channel id has at least three characters.
			if (!rocketLaunched && channelID != null && (channelID.length() >= 3)) {
				startActivity(new Intent(this, WrapperGuideActivity.class));
				rocketLaunched = true;
			}
		}

		boolean updateDialogIsShowing = savedInstanceState == null ? false : savedInstanceState.getBoolean(
				"UPDATE_DIALOG_IS_SHOWING", false);
		boolean updateDialogIsAuto = savedInstanceState == null ? false : savedInstanceState.getBoolean(
				"UPDATE_DIALOG_IS_AUTO", false);
		// Restores the update dialog after recreation when onSaveInstanceState recorded it as
		// visible. The installed version must be below clientUpdate.count (for example 41 < 42),
		// and the upgrade URL must be non-empty.
		if (updateDialogIsShowing) {
			SearchRequest clientUpdate = ConfigManager.getInstance(this.getApplicationContext()).getUpgradeInfo();
			if (clientUpdate != null && !TextUtils.isEmpty(clientUpdate.url)) {
				int versionCode = BeldaViaUtils.getVersionCode(this.getApplicationContext());
				if (versionCode < clientUpdate.count) {
					if (updateDialog == null || !updateDialog.isShowing()) {
						SharedPreferences settings = MainActivity.this.getSharedPreferences(
								"BELDAVIA", Context.MODE_PRIVATE);
						showUpdateDialog(clientUpdate, settings, updateDialogIsAuto);
						// Records when the dialog was shown, under CLIENT_UPDATES_DIALOG_LASTTIME.
						settings.edit().putLong("CLIENT_UPDATES_DIALOG_LASTTIME", System.currentTimeMillis())
								.commit();
					}
				}
			}
		}

		// Kept in a field so onDestroy can cancel it while it is still running.
		backgroundTask = new UpdateDialogTask(this);
		backgroundTask.executeInParallel();

		new ViewCountTask(this).executeInParallel();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();

		new MainOpenCountThread(this, this).start();

		running = true;

		Intent intent = getIntent();
		if (intent != null) {
			// A launch that asks for the update dialog follows the same version and URL checks as
			// the restore path, but always passes true for isAuto and logs the tap.
			boolean showUpdateDialog = intent.getBooleanExtra("INTENT_SHOW_UPDATE_DIALOG", false);
			if (showUpdateDialog) {
				SearchRequest clientUpdate = ConfigManager.getInstance(this.getApplicationContext()).getUpgradeInfo();
				if (clientUpdate != null && !TextUtils.isEmpty(clientUpdate.url)) {
					int versionCode = BeldaViaUtils.getVersionCode(this.getApplicationContext());
					if (versionCode < clientUpdate.count) {
						if (updateDialog == null || !updateDialog.isShowing()) {
							SharedPreferences settings = MainActivity.this.getSharedPreferences(
									"BELDAVIA", Context.MODE_PRIVATE);
							showUpdateDialog(clientUpdate, settings, true);
							settings.edit().putLong("CLIENT_UPDATES_DIALOG_LASTTIME", System.currentTimeMillis())
									.commit();
							AnalyticsLogger.trackEvent(this, "1mobile_update", "click_notification", "", 1L);
						}
					}
				}
			}
		}

		FacebookAds.loadAllAds(this);

		PolicyDialog.showPolicyIfNeeded(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registers for changes under the AppsStatusProvider URI, including descendant URIs;
		// onDestroy unregisters it.
		if (contentObserver != null) {
			getContentResolver().registerContentObserver(
					AppsStatusProvider.getContentUri(MainActivity.this), true, contentObserver);
		}

		if (needsRefresh) {
			refreshContent();
			startSplashThread();
			needsRefresh = false;
		}

		AnalyticsLogger.trackView(this, "home_featured");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (updateHandler != null) {
			updateHandler = null;
		}

		// The task is cancelled only while its status is RUNNING; in any other state the field is
		// left as it is.
		if (backgroundTask != null && backgroundTask.getStatus() == TaskStatus.RUNNING) {
			backgroundTask.cancel();
			backgroundTask = null;
		}

		if (statusThread != null) {
			statusThread.interrupt();
		}

		if (contentObserver != null) {
			getContentResolver().unregisterContentObserver(contentObserver);
		}

		AppManager.showPermanentNotification(this, false);

		Context context = getApplicationContext();
		// When the AUTO_UPDATE_CLIENT preference is on, an update check runs on a new cached
		// thread pool, after the observer and the splash thread have been released.
		boolean autoUpgrade = PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("AUTO_UPDATE_CLIENT", false);
		if (autoUpgrade) {
			Executors.newCachedThreadPool().execute(new UpdateCheckRunnable(this, context));
		}

		if(connectivityReceiver != null){
			this.unregisterReceiver(connectivityReceiver); // unregister BroadcastReceiver
		}

		// Stops any later scroll callback from starting the toolbar swap animation.
		animationEnabled = false;

		running = false;

		scrollOffset = 0;

		FacebookAds.removeExpiredAds();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			savedInstanceState = new Bundle();
		}

		savedInstanceState.putBoolean("IS_ROCKET_LAUNCHED", rocketLaunched);

		// The dialog keys are written only while the dialog is visible; when they are absent,
		// onCreate reads them as false and does not reshow it.
		if (updateDialog != null && updateDialog.isShowing()) {
			savedInstanceState.putBoolean("UPDATE_DIALOG_IS_SHOWING", true);
			savedInstanceState.putBoolean("UPDATE_DIALOG_IS_AUTO", UpdateDialog.isMandatory());
		}

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// Hides three inherited menu entries and the help entry; findItem expects menu_help to
		// exist in the inherited menu.
		menu.removeItem(R.id.menu_search);
		menu.removeItem(R.id.menu_settings);
		menu.removeItem(R.id.menu_share_1mobile);

		MenuItem item = menu.findItem(R.id.menu_help);
		item.setVisible(false);
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	final void startSplashThread() {
		// A thread that is still alive is reused by returning early; a finished one is interrupted
		// and replaced by a new SplashThread.
		if (statusThread != null) {
			if (statusThread.isAlive()) {
				return;
			} else {
				statusThread.interrupt();
			}
		}

		statusThread = new SplashThread(this);
		statusThread.start();
	}

	public final int countUpdatableApps() {
	    SQLiteDatabase db = null;
	    Cursor c = null;
	    int count = 0;
	    AppsStatusOpenHelper helper = null;
		try {
			helper = new AppsStatusOpenHelper(this);
			db = helper.getReadableDatabase();
			if (db == null) {
				helper.close();
				return count;
			}

			// Groups rows not marked with an ignored update version by status, giving one row per
			// status with its count.
			final String newStatusColumn = "status";
			String sql = "SELECT " + newStatusColumn + ", COUNT(" + newStatusColumn + ") FROM appsstatus"
					+ " WHERE update_ignored_versioncode IS NULL OR update_ignored_versioncode=0 GROUP BY " + newStatusColumn;
			c = db.rawQuery(sql, null);
			if (c != null && c.getCount() > 0) {
				int status;
				int queueCount = 0;
				int downloadCount = 0;
				// Status 500 counts on its own and the eight listed statuses are summed. For
				// example, rows 500→3, 100→2 and 800→1 give 3 + 2 + 1 = 6.
				while (c.moveToNext()) {
					status = c.getInt(0);
					if (status == 500) {
						queueCount = c.getInt(1);
					}

					if (status == 100
							|| status == 800
							|| status == 190
							|| status == 160
							|| status == 220
							|| status == 180
							|| status == 130
							|| status == 140) {
						downloadCount += c.getInt(1);
					}
				}
				c.close();
				db.close();
				helper.close();
				// count is assigned only after a non-empty result, so an empty table or an
				// exception returns 0.
				count = downloadCount + queueCount;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Also closes the cursor, database and helper when an exception skips the closes
			// inside the try block.
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return count;
	}

	@Override
	public final void a(View source, int scrollY) {
		ListView listView = (ListView) source;

		int collapsedY = itemImageWidth - actionBarSize;
		int threshold = collapsedY + itemHeight;
		int offset = scrollY;

		int firstPosition = listView.getFirstVisiblePosition();
		View firstView = listView.getChildAt(0);

		// Past position 2 the scroll value is replaced by threshold minus the first child's top,
		// so a top of -40 gives 731, which is past the threshold.
		if (firstPosition > 2) {
			offset = threshold - firstView.getTop();
		} else {
			if (scrollY < 0) {
				// When position 2 has scrolled under the action bar, scrollOffset is set so that
				// scrollY plus scrollOffset equals threshold, which keeps the offset continuous.
				if (firstPosition == 2 && firstView.getHeight() + firstView.getTop() <= (actionBarSize)) {
					scrollOffset = threshold - scrollY;
				}
				offset = scrollY + scrollOffset;
				// Before any scrollOffset has been stored, the action bar height is added to the
				// negative scroll value instead.
				if (scrollOffset == 0) {
					offset += actionBarSize;
				}
			}
		}

		float alpha = 0f;
		if (collapsedY > 0) {
			// Opacity grows linearly with offset and is 1 once offset reaches collapsedY. With
			// collapsedY 507, an offset of 0 gives 0 and an offset of 507 or more gives 1.
			alpha = 1 - (float) Math.max(0, collapsedY - offset) / (collapsedY);
		}

		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape always keeps the toolbar fully opaque, whatever the scroll position.
			alpha = 1f;
		}

		setToolbarAlpha(alpha);

		if (animationEnabled) {
			// At or past the threshold, the scrolled group is made visible and the icons and
			// search view go from 0 to 1 in scaleX, scaleY and alpha. Meanwhile defaultGroup
			// rotates from 0 to 90 degrees on X and fades from 1 to 0.
			if (offset >= threshold) {
				if (!toolbarExpanded) {
					scrolledGroup.setVisibility(View.VISIBLE);
					d set = new d();
					d appendedSet = new d();
					appendedSet.a(buildScaleInAnimator(appsIcon),
							buildScaleInAnimator(gamesIcon),
							buildScaleInAnimator(hubIcon),
							buildScaleInAnimator(wallpaperIcon),
							buildScaleInAnimator(searchView));

					// flip the default group away
					d defaultGroupSet = new d();
					defaultGroupSet.a(q.a(defaultGroup, "rotationX", new float[] { 0.0f, 90.0f }),
							q.a(defaultGroup, "alpha", new float[] { 1.0f, 0.0f }));

					set.b(new com.c.a.a_2[] { defaultGroupSet, appendedSet });
					set.a();
					set.a(new MainSecondPanelListener(this));
					toolbarExpanded = true;
				}
			} else {
				// Below the threshold the values run in reverse. defaultGroup is made visible at
				// once, with its rotation and alpha values going back from 90 and 0 to 0 and 1.
				if (toolbarExpanded) {
					d set = new d();
					d appendedSet = new d();
					appendedSet.a(buildScaleOutAnimator(appsIcon),
							buildScaleOutAnimator(gamesIcon),
							buildScaleOutAnimator(hubIcon),
							buildScaleOutAnimator(wallpaperIcon),
							buildScaleOutAnimator(searchView));

					// flip the default group back in
					d defaultGroupSet = new d();
					defaultGroupSet.a(q.a(defaultGroup, "rotationX", new float[] { 90.0f, 0.0f }),
							q.a(defaultGroup, "alpha", new float[] { 0.0f, 1.0f }));

					set.b(new com.c.a.a_2[] { appendedSet, defaultGroupSet });
					set.a();
					set.a(new MainFirstPanelListener(this));

					defaultGroup.setVisibility(View.VISIBLE);
					toolbarExpanded = false;
				}
			}
		}
	}

	/**
	 * Maps 0..1 to an alpha byte of 255 * (0.18 + 0.82 * value): 0 gives 45, 0.5 gives 150 and 1
	 * gives 255. The result is clamped to 0..255 and combined with the primary color's RGB.
	 */
	public final void setToolbarAlpha(float value) {
		float alphaRate = 0.82f;
		float base = (1 - alphaRate) / 2;
		int alpha = (int) (255 * ((2 * base) + value * alphaRate));
		alpha = Math.max(0, alpha);
		alpha = Math.min(255, alpha);
		toolbar.setBackgroundColor((alpha << 24) + (primaryColor & 0x00ffffff));
	}

	/**
	 * Passes scaleX, scaleY and alpha, each from 0 to 1, for the given view to one d through its a
	 * method.
	 */
	private static d buildScaleInAnimator(View anchor) {
		d set = new d();
		set.a(q.a(anchor, "scaleX", new float[] { 0.0f, 1.0f }),
				q.a(anchor, "scaleY", new float[] { 0.0f, 1.0f }),
				q.a(anchor, "alpha", new float[] { 0.0f, 1.0f }));
		return set;
	}

	/**
	 * Mirrors buildScaleInAnimator with each property going from 1 to 0, listing alpha first.
	 */
	private static d buildScaleOutAnimator(View anchor) {
		d set = new d();
		set.a(q.a(anchor, "alpha", new float[] { 1.0f, 0.0f }),
				q.a(anchor, "scaleX", new float[] { 1.0f, 0.0f }),
				q.a(anchor, "scaleY", new float[] { 1.0f, 0.0f }));
		return set;
	}

	@Override
	public final void d_() {
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.drawer_indicator:
				openDrawer();
				break;
			case R.id.manager:
				intent = new Intent(this, MyAppsActivity.class);
				startActivity(intent);
				AnalyticsLogger.trackEvent(this, "navigationbar_1", "manage", "-");
				break;
			// The default group and the search view run the same search flow through onResult;
			// only the analytics labels differ.
			case R.id.group_defautl:
				Bundle bundle = DownloadEventTracker.createReActionBundle("mainpage");
				onResult(bundle);
				DownloadEventTracker.trackEvent(this, "click", "mainpageSearch", null, null,
						"mainpage", null);
				AnalyticsLogger.trackEvent(this, "navigationbar_1", "searchbox", "-");
				break;
			case R.id.apps:
				startActivity(new Intent(this, AppsPagerActivity.class));
				AnalyticsLogger.trackEvent(this, "navigationbar_2", "apps", "-");
				break;
			case R.id.games:
				startActivity(new Intent(this, GamesPagerActivity.class));
				AnalyticsLogger.trackEvent(this, "navigationbar_2", "games", "-");
				break;
			case R.id.wallpaper:
				startActivity(new Intent(this, WallPaperPagerActivity.class));
				AnalyticsLogger.trackEvent(this, "navigationbar_2", "wallpapers", "-");
				break;
			case R.id.hub:
				startActivity(new Intent(this, TopListActicity.class));
				AnalyticsLogger.trackEvent(this, "navigationbar_2", "nvg_top_list", "-");
				break;
			case R.id.search:
				bundle = DownloadEventTracker.createReActionBundle("mainpage");
				onResult(bundle);
				DownloadEventTracker.trackEvent(this, "click", "mainpageSearch", null, null,
						"mainpage", null);
				AnalyticsLogger.trackEvent(this, "navigationbar_2", "searchbutton", "-");
				break;
			default:
				break;
		}
	}

	/**
	 * A fragment is added only when none tagged with currentFragmentClass exists. Online, that
	 * class is shown with the intent extras. Offline, the no-network bar is shown and
	 * OfflineHomeFragment is used instead.
	 */
	final void refreshContent() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(currentFragmentClass.getName());
		// The isInstance check keeps a fragment of another class that uses the same tag from
		// counting as present. Both branches test this tag, so an existing online fragment also
		// prevents the offline fragment from being added.
		boolean fragmentExists = (fragment != null) && currentFragmentClass.isInstance(fragment);
		if (BeldaViaUtils.isNetworkAvailable(this)) {
			noNetworkReminder.setVisibility(View.GONE);
			if (!fragmentExists) {
				Bundle extras = getIntent().getExtras();
				showFragment(currentFragmentClass, extras, currentFragmentClass.getName(), false,
						FragmentOptions.PRIMARY);
			}
		} else {
			noNetworkReminder.setVisibility(View.VISIBLE);
			if (!fragmentExists) {
				showFragment(OfflineHomeFragment.class, null, OfflineHomeFragment.class.getName(), false,
						FragmentOptions.FALLBACK);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only when both the result code and the request code are 200. votePosition defaults
		// to 0 when the extra is missing.
		if (200 == resultCode) {
			if (200 == requestCode) {
				Bundle tempData = data.getExtras();
				if (tempData != null) {
					int votePosition = tempData.getInt("votePosition");
					FragmentManager fragmentManager = getSupportFragmentManager();
					Fragment fragment = fragmentManager.findFragmentByTag(currentFragmentClass.getName());
					if (fragment instanceof HomeListFragment) {
						((HomeListFragment) fragment).openItemAction(votePosition);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the Bundle that queryUpdateProgress posts and updates the dialog text only while it is
	 * showing; messages whose what is not 0 change nothing.
	 */
	public final void handleUpdateMessage(Message msg) {
		if(updateDialog == null || !updateDialog.isShowing()){
			return;
		}
		Bundle tempData = (Bundle) msg.obj;
		if (tempData == null) {
			return;
		}
		int currentBytes = tempData.getInt("currentBytes", 0);
		int totalBytes = tempData.getInt("totalBytes", 0);
		int status = tempData.getInt("status", 0);
		int backgroundUpdate = tempData.getInt("background_update", 0);

		switch (msg.what) {
			case 0:
				// Update text is set first. Progress statuses then overwrite it with a percentage,
				// 200 switches it to install text, and the listed statuses return with the update
				// text in place.
				UpdateDialog.setUpdateText(this);
				switch (status) {
					case 100:
					case 130:
					case 800:
						showUpdateProgress(backgroundUpdate, currentBytes, totalBytes);
						return;
					case 140:
					case 160:
					case 180:
					case 190:
					case 210:
					case 220:
					case 300:
					case 400:
					case 600:
						return;
					case 200:
						UpdateDialog.setInstallText(this);
						return;
					case 500:
						// A background download with status 500 returns after the first update
						// text; a foreground one falls through and sets it again, as the default
						// case does.
						if (backgroundUpdate != 0) {
							return;
						}
						break;
					default:
						break;
				}
				UpdateDialog.setUpdateText(this);
				break;
			default:
				break;
		}

	}

	private void showUpdateProgress(int bgUpdate, int currentBytes, int totalBytes) {
		// Only foreground downloads show a percentage, and only when both byte counts are
		// positive; otherwise the plain update text is shown.
		if (bgUpdate == 0) {
			if(currentBytes > 0 && totalBytes > 0){
				String percentage = BeldaViaUtils.computePercent(totalBytes, currentBytes);
				UpdateDialog.setProgressText(this, percentage);
			} else {
				UpdateDialog.setUpdateText(this);
			}
		}
	}

	public final void showUpdateDialog(SearchRequest clientUpdate, SharedPreferences preferences, boolean isAuto) {
		// If a dialog is already visible, only the static mandatory flag is updated and no second
		// dialog is built.
		if ((updateDialog != null) && (updateDialog.isShowing())) {
			UpdateDialog.setMandatory(isAuto);
			return;
		}

		final UpdateDialogBuilder dialogBuilder = new UpdateDialogBuilder(this);
		// The builder's version, size, update time and what's-new texts come from the title,
		// description, iconUrl and keyword fields of the request.
		dialogBuilder.setVersion(clientUpdate.title);
		dialogBuilder.setSize(clientUpdate.description);
		dialogBuilder.setUpdateTime(clientUpdate.iconUrl);
		dialogBuilder.setWhatNew(clientUpdate.keyword);
		dialogBuilder.setUrl(clientUpdate.url);
		dialogBuilder.setMandatory(Boolean.valueOf(isAuto));
		
		boolean updated = preferences.getBoolean("UPDATE_DIALOG_IS_UPDATED", false);
		if (!updated) {
			// Until UPDATE_DIALOG_IS_UPDATED is set, the cancel button shows
			// AUTO_SHOW_UPDATE_COUNT, which defaults to 3; a count of zero or below shows no
			// counter.
			int count = preferences.getInt("AUTO_SHOW_UPDATE_COUNT", 3);
			if (count <= 0) {
				dialogBuilder.setCancelText(null, false);
			} else {
				dialogBuilder.setCancelText(String.valueOf(count), true);
			}
		} else {
			dialogBuilder.setCancelText(null, false);
		}

		String where = "appdownloadingid= '"
				+ preferences.getInt("SELF_UPDATE_DOWNLOAD_ID", 0) + "'";
		Cursor cursor = getContentResolver().query(
				AppsStatusProvider.getContentUri(this),
				new String[] { "background_update", "current_bytes",
						"total_bytes", "status", "path" }, where,
				null, null);

		int bgUpdate = 0;
		int downloadBytes = 0;
		int totalBytes = 0;
		int downloadStatus = 0;
		String filePath = null;
		// With no matching row, every value stays zero or null, so the dialog opens with plain
		// update text.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			bgUpdate = cursor.getInt(0);
			downloadBytes = cursor.getInt(1);
			totalBytes = cursor.getInt(2);
			downloadStatus = cursor.getInt(3);
			filePath = cursor.getString(4);
		}
		if (cursor != null) {
			cursor.close();
		}
		// For background and foreground downloads alike, install text needs status 200 and an
		// existing file at the stored path. Only foreground downloads with another status show a
		// percentage.
		if (bgUpdate == 1) {
			if (downloadStatus == 200 && !TextUtils.isEmpty(filePath)
					&& new File(filePath).exists()) {
				dialogBuilder.setInstallText();
			} else {
				dialogBuilder.setUpdateText(null, false);
			}
		} else {
			if (downloadStatus == 200) {
				if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
					dialogBuilder.setInstallText();
				} else {
					dialogBuilder.setUpdateText(null, false);
				}
			} else {
				if (totalBytes > 0) {
					// Integer percent. For example, 2,500,000 of 5,000,000 bytes downloaded show 50.
					int percentage = (int) (downloadBytes * 100L / totalBytes);
					dialogBuilder.setUpdateText(String.valueOf(percentage), true);
				} else {
					dialogBuilder.setUpdateText(null, false);
				}
			}
		}

		// Both listeners receive the preferences; the update listener also receives clientUpdate,
		// so a click can start the download.
		dialogBuilder.setUpdateListener(new UpdateDialogClickListener(this, preferences, clientUpdate));
		dialogBuilder.setCancelListener(new UpdateCancelClickListener(this, preferences));

		updateDialog = dialogBuilder.build();
		updateDialog.show();

		AnalyticsLogger.trackView(this, "1mobile_update_dialog");
		// Closes the drawer so it does not cover the dialog that was just shown.
		closeDrawer();
	}
}
