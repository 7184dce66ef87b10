/*
 * Hosts a tabbed image-sharing screen: loadTabs starts a LoadTabsTask whose result is stored in
 * tabList and turned into pager tabs by setupTabs, with type 1 entries becoming ImageTabFragment
 * pages and type 0 entries ImageDetailsFragment pages. onTabSelected maps the pager position back
 * into tabList to log views and remember the tab name. The scroll callback compares scroll
 * positions against a baseline to hide the action bar and slide tabStrip and postImage away, and
 * showToolbar undoes that. The post image button opens a camera or gallery dialog whose listeners
 * launch ImageShareSelectorActivity through startImageSelector.
 */
package me.om.app.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.activity.ImageShareSelectorActivity;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.beldavia.protobuf.ImageTabListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;

public class ShareImageFragment extends BaseTabFragment implements com.github.ksoichiro.android.observablescrollview.a_2 {
	LoadTabsTask tabListTask;
	protected LinearLayout adContainer;
	LinearLayout reloadLayout;
	private ActionBar actionBar;

	/**
	 * lastScrollY is the baseline and is moved to currentScrollY only by d_ and showToolbar, so
	 * scroll distances are measured from that point.
	 */
	private int lastScrollY = 0;
	private int currentScrollY = 0;
	/**
	 * Threshold for hiding or showing the action bar; 20 applies only until createContentView
	 * reads the min_transfer_distance dimension.
	 */
	private float minTransferDistance = 20;
	// 1000 means no "my page" tab has been found
	private int selectedTab = 1000;
	/**
	 * True between onPause and onResume, and blocks scroll and tab events from showing or hiding
	 * the action bar meanwhile.
	 */
	private boolean paused = false;
	/**
	 * Stays null until onTabSelected records a tab; read by TabReadyListener and
	 * getCurrentTabName.
	 */
	String currentTabName = null;

	ImageTabListProto.ImageTabList tabList;
	private ImageView postImage;

	/**
	 * Passes the type string and the host activity's ActivityId extra to
	 * ImageShareSelectorActivity; ActivityId is put as null when the intent, its extras or that
	 * key is absent.
	 */
	static void startImageSelector(ShareImageFragment fragment, String type) {
		Intent intent = new Intent(fragment.getActivity(), ImageShareSelectorActivity.class);
		intent.putExtra("TYPE", type);
		String activityId = null;
		Intent activityIntent = fragment.getActivity().getIntent();
		if (activityIntent != null) {
			Bundle bundle = activityIntent.getExtras();
			if (bundle != null)
				activityId = bundle.getString("ActivityId");
		}
		intent.putExtra("ActivityId", activityId);
		fragment.startActivity(intent);
	}

	/**
	 * Builds a new dialog on each call, and both row listeners get this dialog so they can dismiss
	 * it.
	 */
	static void showUploadDialog(ShareImageFragment fragment) {
		final Dialog optionDialog = new Dialog(fragment.getActivity());
		final ViewGroup header = (ViewGroup)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_display_upload, null);
		header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final RelativeLayout selectionCamera = (RelativeLayout)header.findViewById(R.id.image_shared_selection_layout_camera);
		selectionCamera.setOnClickListener(new CameraOptionListener(fragment, optionDialog));
		final RelativeLayout selectionGallery = (RelativeLayout)header.findViewById(R.id.image_shared_selection_layout_gallery);
		selectionGallery.setOnClickListener(new GalleryOptionListener(fragment, optionDialog));
		final WindowManager.LayoutParams layoutParams = optionDialog.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		optionDialog.setContentView(header);
		optionDialog.show();
	}

	/**
	 * Inflates the layout and wires the ad view, reload button, post image button and action bar;
	 * the cast requires the host to be an ActionBarActivity.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.viewpager_layout_share_image, container, false);
		this.adContainer = (LinearLayout) root.findViewById(R.id.adView);
		AdViewLayout adView = new AdViewLayout(this.getActivity(),
				"YOUR_AD_APP_ID");
		this.adContainer.addView(adView);
		this.reloadLayout = (LinearLayout) root
				.findViewById(R.id.reload_layout);
		Button btnReload = (Button) root.findViewById(R.id.btn_reload);
		btnReload.setOnClickListener(new ShareImageTabsReloadClickListener(this));
		this.postImage = (ImageView) root.findViewById(R.id.post_image);
		this.postImage.setOnClickListener(new UploadClickListener(this));
		this.actionBar = ((ActionBarActivity) this.getActivity())
				.getSupportActionBar();
		minTransferDistance = this.getResources().getDimension(
				R.dimen.min_transfer_distance);
		return root;
	}

	@Override
	protected final void loadTabs() {
		// A new task is made per load and kept so onDestroy can cancel it.
		this.tabListTask = new LoadTabsTask(this);
		this.tabListTask.executeInParallel(new Void[] {});
	}

	@Override
	protected final Boolean isAutoLoad() {
		return true;
	}

	/**
	 * Returns DEFAULT_PAGE, or 0 when absent; a value of 1 marks ShareImageBaseFragment.tag as
	 * AUTO_REFRESH and is replaced by selectedTab, which still holds 1000 until setupTabs meets a
	 * type 1 entry.
	 */
	@Override
	public final int getDefaultPage() {
		int redirectTab = 0;
		Bundle arg = this.getArguments();
		if (arg != null) {
			redirectTab = arg.getInt("DEFAULT_PAGE", 0);
			if (redirectTab == 1) {
				ShareImageBaseFragment.tag = "AUTO_REFRESH";
				redirectTab = selectedTab;
			}
		}
		return redirectTab;
	}

	/**
	 * Rebuilds the adapter from tabList on each call. Only type 0 and 1 entries become pages, so
	 * position counts pages while i counts list entries: for types [0, 2, 1] the explore page sits
	 * at 0, the type 2 entry is skipped, and the type 1 page lands at 1, which becomes
	 * selectedTab. POSITION carries the list index i, not the page position, and a null name falls
	 * back to a string resource for the title.
	 */
	@Override
	public final void setupTabs() {
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
		this.setTabAdapter(tabPagerAdapter);
		tabAdapter.clearTabs();
		if (this.tabList != null && this.tabList.getTabListCount() > 0) {
			int position = 0;
			for (int i = 0; i < this.tabList.getTabListCount(); i++) {
				ImageTabListProto.ImageTabList.TabList tab = this.tabList
						.getTabList(i);
				int tabType = tab.getType();
				int tabId = tab.getId();
				String tabTitle = tab.getName();
				Bundle tabArgs = new Bundle();
				tabArgs.putInt("TAB_ID", tabId);
				tabArgs.putInt("POSITION", i);
				tabArgs.putString("TAB_TITLE", tabTitle);
				if (tabType == 1) {
					tabAdapter.addTab(
							(tabTitle != null) ? tabTitle : this
									.getString(R.string.share_title_mypage),
							ImageTabFragment.class.getName(), tabArgs, tabTitle);
					selectedTab = position++;
				} else if (tabType == 0) {
					tabAdapter.addTab(
							(tabTitle != null) ? tabTitle : this
									.getString(R.string.share_title_explore),
							ImageDetailsFragment.class.getName(), tabArgs,
							tabTitle);
					position++;
				}
			}
		}
	}

	@Override
	public final String getSyncKey() {
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		this.paused = true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		// Resets the action bar title and up button on each resume and lifts the pause guard.
		super.onResume();
		getActionBar(getString(R.string.home_page_hub));
		setHomeAsUpEnabled(false);
		this.paused = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a tab load still in progress; LoadTabsTask also checks isAdded before and after
		// its fetch.
		if (this.tabListTask != null) {
			this.tabListTask.cancel();
			this.tabListTask = null;
		}
	}

	@Override
	protected final void onDataChanged(int returnSize, String tag) {
	}

	/**
	 * Moves the pager to the type 1 page found by setupTabs, if any, and flags
	 * ShareImageBaseFragment.tag for auto refresh.
	 */
	public final void restoreSelectedTab() {
		if (selectedTab != 1000) {
			this.viewPager.setCurrentItem(selectedTab);
			ShareImageBaseFragment.tag = "AUTO_REFRESH";
		}
	}

	/**
	 * Both the baseline and scrollY must be nonzero and different. With threshold 20 and baseline
	 * 100, scrollY 130 gives 30, which hides the action bar, slides tabStrip up and postImage
	 * down; scrollY 70 gives -30 and shows them again. A move inside the threshold changes
	 * nothing.
	 */
	@Override
	public final void a(View who, int scrollY) {
        currentScrollY = scrollY;
        if (lastScrollY == 0 || currentScrollY == 0 || currentScrollY == lastScrollY)
            return;
        
        final int scrolledDistance = currentScrollY - lastScrollY;
        
        if (scrolledDistance > minTransferDistance) {
        	if(actionBar.isShowing() && !paused) {
        		actionBar.hide();
    			slideView(tabStrip, true);
    			slideView(postImage, false);
        	}
        	
        } else if (scrolledDistance < -minTransferDistance) {
        	if(!actionBar.isShowing() && !paused) {
    			actionBar.show();
    			resetTranslationY(tabStrip);
    			resetTranslationY(postImage);
        	}
        }
	}
	
	/**
	 * Makes the latest scroll position the baseline for the next distance check.
	 */
	@Override
	public final void d_() {
		lastScrollY = currentScrollY;
	}
	
	/**
	 * Reads the Y translation from com.c.c.a.a_2 when its a is true and from the view otherwise,
	 * and acts only when it is not already 0.
	 */
	private static void resetTranslationY(View view) {
		float translationY = com.c.c.a.a_2.a ? com.c.c.a.a_2.a(view).l() : view.getTranslationY();
		if (translationY != 0) {
			com.c.c.a_2.a(view).c();
			com.c.c.a_2.a(view).a(0.0F).a().b();
		}
	}
	
	// Moves the view up out of sight, or down below the action bar and the picture area
	private void slideView(View view, boolean isUp) {
		float ty = actionBar.getHeight();
		com.c.c.a_2.a(view).c();
		if(isUp) com.c.c.a_2.a(view).a(-ty).a().b();
		else com.c.c.a_2.a(view).a(ty+this.getResources().getDimensionPixelSize(R.dimen.hub_selection_picture)).a().b();
	}

	/**
	 * The pager position is first mapped to a tabList index. A type 1 tab while logged out only
	 * logs a not-logged view and leaves currentTabName unchanged; any other tab with a non-empty
	 * name is stored and logged as a view and an event. The toolbar is shown on every selection,
	 * even when nothing is logged.
	 */
	@Override
	protected final void onTabSelected(int position, boolean isFling) {
		if (this.tabList != null) position = toListIndex(position);
		if (this.getActivity() != null && this.tabList != null && position < this.tabList.getTabListCount() && !((this.tabList == null) || (this.tabList.getTabListCount() < 0)) && !TextUtils.isEmpty(this.tabList.getTabList(position).getName())) {
			if (this.tabList.getTabList(position).getType() == 1 && !SdkLauncher.isLoggedIn(this.getActivity())) {
				AnalyticsLogger.trackView(this.getActivity(), "shareImage/Mypage/notLogged");
			} else {
				this.currentTabName = this.tabList.getTabList(position).getName();
				AnalyticsLogger.trackView(this.getActivity(), new StringBuilder().append("shareImage/").append(this.currentTabName).toString());
				AnalyticsLogger.trackEvent(this.getActivity(), new StringBuilder().append("shareImage/").append(this.currentTabName).toString(), "page", "1", 1L);
			}
		}
		showToolbar();
	}
	
	// Maps an adapter position to its index in tabList, counting only tabs of type 0 or 1.
	private int toListIndex(int position) {
		// For types [0, 2, 1] and position 1: index 0 uses up position 0, index 1 is skipped, and
		// index 2 is returned. A position past the last page returns the count, which then fails
		// the bounds check in onTabSelected.
		for (int i = 0; i < this.tabList.getTabListCount(); i++) {
			int type = this.tabList.getTabList(i).getType();
			if (type == 0 || type == 1) {
				if (position == 0) return i;
				position--;
			}
		}
		return this.tabList.getTabListCount();
	}

	public final String getCurrentTabName() {
		return this.currentTabName;
	}
	
	/**
	 * Acts only when the action bar exists, is hidden and the fragment is not paused; resetting
	 * lastScrollY makes the next distance count from where the bar reappeared.
	 */
	final void showToolbar() {
		if (actionBar != null && !actionBar.isShowing() && !paused) {
			actionBar.show();
			resetTranslationY(tabStrip);
			resetTranslationY(postImage);
			lastScrollY = currentScrollY;
		}
	}
	
}
