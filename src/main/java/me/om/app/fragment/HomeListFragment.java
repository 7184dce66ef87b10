/*
 * Builds the home page list of app entries inside a pull-to-refresh list, fed by a loader that
 * yields HomePageListItem lists, and splices local "manage" cards into those lists. Static helpers
 * query the apps status content provider for an update card (pending updates) or a download card
 * (active downloads), and a remote recommend request builds a recommendation card; these sit in
 * static fields shared by every instance and are read by applyManageItems when a page arrives.
 * onCreate picks list type 0 or 1 and seeds the static mapping cache, onCreateView inflates the
 * views, onActivityCreated wires placeholders, adapter, refresh listener and background tasks, and
 * onDestroyView unregisters and cancels them. Messages reaching handleMessage remove placeholders,
 * start image tasks and report refresh counts.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.beldavia.ads.aggregationads.core.AdViewLayout;

import org.apache.http.HttpStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.BaseSlidingFragmentActivity;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.request.ApiClient;
import me.beldavia.api.request.AppListRequest;
import me.beldavia.api.request.DynamicHomePageRequest;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListManageItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.protobuf.MappingCacheDataListProto;
import me.beldavia.protobuf.UserActionProto.UserAction;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.RatingDbHelper;
import me.beldavia.utility.UserActionDb;

/**
 * Each instance shows list type 0 or 1, taken from the "TYPE_HOME" argument; the static fields
 * below are shared by both types and survive fragment recreation.
 */
public class HomeListFragment extends BaseListFragment{
	private SharedPreferences prefs;
	/**
	 * Static, so one value serves every instance; getErrorMessage picks its message from it.
	 */
	public static int tabIndex;
	private LinearLayout adContainer;

	protected HomeListAdapter adapter;
	private HomePageListProto.HomePageList homeItemList;
	TextView informView;
	private final int forbiddenCode = HttpStatus.SC_FORBIDDEN; //403
    private final int notFoundCode = HttpStatus.SC_NOT_FOUND;
    /**
     * Set by startInstallTask so only one ThumbnailShareTask starts at a time; only
     * resetLoadingFlag clears it.
     */
    boolean loadingFlag = false;
    private ThumbnailShareTask installTask;
    public ImageDataTask popupTask;
    public Thread refreshThread;
    private ObservableListView listView;
    private PageDataObserver appsObserver;
    PullToRefreshListView pullRefreshList;
    private List<UserAction> userActions = null;
    /**
     * Becomes true once handleMessage removes the placeholder items; it is saved in
     * onSaveInstanceState so a recreated fragment does not add the placeholders again.
     */
    private boolean initDataRemoved = false;
    private boolean pendingFlag = false;
    long lastLoadTime = 0;
    /**
     * Mapping caches per list type; requestNewerData uses the max time id of the first entry as
     * the end of the refresh range.
     */
    public static MappingCacheDataListProto.MappingCacheDataList zeroTypeDataCache = null;
    public static MappingCacheDataListProto.MappingCacheDataList oneTypeDataCache = null;
    
	int listType = 0;
    
    /**
     * Cards built by loadManageItems, cleared in onCreate and read by applyManageItems when page 0
     * arrives.
     */
    static HomePageListManageItem updateManageItem, downloadManageItem;
    static HomePageListManageItem recommendManageItem;
    
    /**
     * Set each time a pull refresh is completed, in onPause or on message 4.
     */
    public static long lastPullTime = 0;
    
	/**
	 * Passed to every loader; onDestroyView sets it to null and onCreateView creates a new one.
	 */
	Handler handler = new HomeListWeakHandler(this); 

	/**
	 * Builds at most one of two cards: the update card, and only when that is null, the download
	 * card.
	 */
	static void loadManageItems(Context context) {
		SharedPreferences statusPrefs = context.getSharedPreferences("home_items_status", Context.MODE_PRIVATE);
		boolean updateOperated = statusPrefs.getBoolean("home_item_update_isOperated", false);
		int updateDate = statusPrefs.getInt("home_item_rate_update_date", -1);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		// The query is skipped only when the stored day-of-year equals today and the operated flag
		// is true; e.g. stored 45, today 45, flag true keeps the previous static value. The
		// comparison uses day of year only.
		if (updateDate == -1 || updateDate != today || !updateOperated) {
			Cursor c = null;
			try {
				c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), AppDownloader.appColumns,
						buildSelection(6, context), null, "download_times DESC, lastmodifytime DESC");
				// Cleared before reading so a query with no matching rows leaves no update card
				// from an earlier call.
				updateManageItem = null;
				// Only the first row (most downloads, then most recent change) becomes a detail,
				// while count is the total of matching rows; three pending updates give one detail
				// with count 3.
				if (c != null && c.getCount() > 0 && c.moveToFirst()) {
					HomePageListManageItem manage = new HomePageListManageItem();
					ManageItemAppDetail detail = new ManageItemAppDetail();
					detail.setPkg(c.getString(c.getColumnIndex("package")));
					detail.setAppName(c.getString(c.getColumnIndex("appname")));
					detail.setVersion(c.getString(c.getColumnIndex("version")));
					detail.setUpdateVersion(c.getString(c.getColumnIndex("updateversionname")));
					detail.setApkSize(c.getLong(c.getColumnIndex("update_apk_size")));
					detail.setIconurl(c.getString(c.getColumnIndex("icon")));
					detail.setDownloadURL(c.getString(c.getColumnIndex("appdownloadingurl")));
					detail.setSignature(c.getString(c.getColumnIndex("signature")));
					detail.setVersionCode(c.getInt(c.getColumnIndex("versioncode")));
					detail.setUpdateVersionCode(c.getInt(c.getColumnIndex("updateversioncode")));
					detail.setWhatsNew(c.getString(c.getColumnIndex("whats_new")));
					detail.setPkgName(c.getString(c.getColumnIndex("original_package")));
					detail.setFileType(c.getString(c.getColumnIndex("file_type")));
					manage.addAppDetail(detail);
					manage.setCount(c.getCount());
					updateManageItem = manage;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null)
					c.close();
			}
		}
		// downloadManageItem is only assigned when rows exist; otherwise it keeps its value, which
		// onCreate sets to null.
		if (updateManageItem == null) {
			int maxCount = context.getResources().getInteger(R.integer.exhibition_manager_app_num_max);
			boolean downloadOperated = statusPrefs.getBoolean("home_item_download_isOperated", false);
			int downloadDate = statusPrefs.getInt("home_item_download_date", -1);
			int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
			if (downloadDate == -1 || downloadDate != day || !downloadOperated) {
				Cursor c = null;
				try {
					c = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), AppDownloader.appColumns,
							buildSelection(5, context), null, "appdownloadingid ASC , appname COLLATE LOCALIZED ASC ");
					if (c != null && c.getCount() > 0 & c.moveToFirst()) {
						HomePageListManageItem manage = new HomePageListManageItem();
						// collect at most maxCount downloading apps
						do {
							ManageItemAppDetail detail = new ManageItemAppDetail();
							detail.setIconurl(c.getString(c.getColumnIndex("icon")));
							detail.setPath(c.getString(c.getColumnIndex("path")));
							detail.setPkg(c.getString(c.getColumnIndex("package")));
							detail.setStatus(c.getInt(c.getColumnIndex("status")));
							manage.addAppDetail(detail);
						} while (c.moveToNext() && c.getPosition() < maxCount);
						// Count is every matching row, not the number of details collected.
						manage.setCount(c.getCount());
						downloadManageItem = manage;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (c != null)
						c.close();
				}
			}
		}
	}

	/**
	 * Stamps the load time, then refreshes only when the cache for this fragment's type has
	 * entries; otherwise nothing is requested. The range runs from "0" to the newest cached id,
	 * and the loader id is the hash of "0" plus that id, so the same end id always yields the same
	 * loader id.
	 */
	static void requestNewerData(HomeListFragment fragment) {
		fragment.lastLoadTime = System.currentTimeMillis();
		if (zeroTypeDataCache != null && zeroTypeDataCache.getMappingCacheDataList() != null
				&& zeroTypeDataCache.getMappingCacheDataCount() > 0 && fragment.listType == 0) {
			String maxTimeDataId = zeroTypeDataCache.getMappingCacheDataList().get(0).getMaxTimeDataId();
			// An empty id becomes "0", giving a loader id of "00".hashCode().
			if (TextUtils.isEmpty(maxTimeDataId)) {
				maxTimeDataId = "0";
			}
			Bundle args = new Bundle();
			args.putInt("HOME_REFRESH_UP_DOWN_TYPE", 0);
			args.putString("HOME_START_TIME_ID", "0");
			args.putString("HOME_END_TIME_ID", maxTimeDataId);
			int loaderId = ("0" + maxTimeDataId).hashCode();
			try {
				// An IllegalStateException from requestRefresh is printed and the refresh is
				// dropped.
				fragment.adapter.requestRefresh(loaderId, args);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else if (oneTypeDataCache != null && oneTypeDataCache.getMappingCacheDataList() != null
				&& oneTypeDataCache.getMappingCacheDataCount() > 0 && fragment.listType == 1) {
			String maxTimeDataId = oneTypeDataCache.getMappingCacheDataList().get(0).getMaxTimeDataId();
			if (TextUtils.isEmpty(maxTimeDataId)) {
				maxTimeDataId = "0";
			}
			Bundle args = new Bundle();
			args.putInt("HOME_REFRESH_UP_DOWN_TYPE", 0);
			args.putString("HOME_START_TIME_ID", "0");
			args.putString("HOME_END_TIME_ID", maxTimeDataId);
			int loaderId = ("0" + maxTimeDataId).hashCode();
			try {
				fragment.adapter.requestRefresh(loaderId, args);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false when the bitmap cannot be loaded, otherwise whatever saveBitmapAsJpeg reports.
	 */
	static boolean saveThumbnail(HomeListFragment fragment, File file, String source) throws FileNotFoundException {
		Bitmap bitmap = BeldaViaUtils.loadBitmap(fragment.getImageLoader(), source);
		return bitmap == null ? false : BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
	}

	/**
	 * Fetches recommendations for the stored GUID (default "0") and turns the first app into a
	 * one-detail card whose count is the list's app count. A null or empty result leaves
	 * recommendManageItem unchanged; a non-numeric apk size makes Long.parseLong throw out of this
	 * method.
	 */
	static void loadRecommendItem(Context context) {
		String guid = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).getString("GUID", "0");
		AppList appList = (AppList) me.beldavia.api.request.CrackRecommendRequest.forCrackRecommend(context).fetch(new String[]{guid, "1", "false"});
		if (appList != null && appList.getAppCount() > 0) {
			AppListItem app = appList.getApp(0);
			HomePageListManageItem manage = new HomePageListManageItem();
			ManageItemAppDetail detail = new ManageItemAppDetail();
			detail.setPkg(app.getInterName());
			detail.setAppName(app.getName());
			detail.setApkSize(Long.parseLong(app.getApkSize()));
			detail.setIconurl(app.getIconURL());
			detail.setDownloadURL(app.getDownloadURL());
			detail.setSignature(app.getSignature());
			detail.setVersion(app.getVersion());
			detail.setPacket(app.getPacket());
			detail.setFileType(app.getFileType());
			detail.setStar1(app.getStar1());
			detail.setStar2(app.getStar2());
			detail.setStar3(app.getStar3());
			detail.setStar4(app.getStar4());
			detail.setStar5(app.getStar5());
			detail.setCrackInfo(app.getCrackInfo());
			detail.setPkgName(app.getPkgName());
			// Identifier flags are copied one by one into the detail's own flag type.
			if (app.getIdentifierFlagCount() > 0) {
				List<AppListItem.IdentifierFlag> flags = app.getIdentifierFlagList();
				for (int i = 0; i < flags.size(); i++) {
					ManageItemAppDetail.IdentifierFlag flag = new ManageItemAppDetail.IdentifierFlag();
					flag.setIcon(flags.get(i).getIcon());
					flag.setInfo(flags.get(i).getInfo());
					detail.addIdentifierFlag(flag);
				}
			}
			manage.addAppDetail(detail);
			manage.setCount(appList.getAppCount());
			recommendManageItem = manage;
		}
	}

	/**
	 * Same steps as loadRecommendItem, passing the three request arguments as varargs instead of
	 * an array.
	 */
	static void loadRecommendAppList(Context context) {
		String guid = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).getString("GUID", "0");
		AppList appList = (AppList) me.beldavia.api.request.CrackRecommendRequest.forCrackRecommend(context).fetch(guid, "1", "false");
		if (appList != null && appList.getAppCount() > 0) {
			AppListItem app = appList.getApp(0);
			HomePageListManageItem manage = new HomePageListManageItem();
			ManageItemAppDetail detail = new ManageItemAppDetail();
			detail.setPkg(app.getInterName());
			detail.setAppName(app.getName());
			detail.setApkSize(Long.parseLong(app.getApkSize()));
			detail.setIconurl(app.getIconURL());
			detail.setDownloadURL(app.getDownloadURL());
			detail.setSignature(app.getSignature());
			detail.setVersion(app.getVersion());
			detail.setPacket(app.getPacket());
			detail.setFileType(app.getFileType());
			detail.setStar1(app.getStar1());
			detail.setStar2(app.getStar2());
			detail.setStar3(app.getStar3());
			detail.setStar4(app.getStar4());
			detail.setStar5(app.getStar5());
			detail.setCrackInfo(app.getCrackInfo());
			detail.setPkgName(app.getPkgName());
			if (app.getIdentifierFlagCount() > 0) {
				List<AppListItem.IdentifierFlag> flags = app.getIdentifierFlagList();
				for (int i = 0; i < flags.size(); i++) {
					ManageItemAppDetail.IdentifierFlag flag = new ManageItemAppDetail.IdentifierFlag();
					flag.setIcon(flags.get(i).getIcon());
					flag.setInfo(flags.get(i).getInfo());
					detail.addIdentifierFlag(flag);
				}
			}
			manage.addAppDetail(detail);
			manage.setCount(appList.getAppCount());
			recommendManageItem = manage;
		}
	}

	/**
	 * Clears the guard so the next startInstallTask can start a task; always returns false.
	 */
	static boolean resetLoadingFlag(HomeListFragment fragment) {
		fragment.loadingFlag = false;
		return false;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if(args != null){
			listType = args.getInt("TYPE_HOME");
		}
		// The mapping list is loaded by the list type as a string, "0" or "1".
		MappingCacheDataListProto.MappingCacheDataList mappingData = DynamicHomePageRequest.loadMappingList(String.valueOf(listType));
		// The static cache is replaced only when it is still null or the fresh list is null or
		// empty; a non-empty fresh list never overwrites an existing cache.
		if(listType == 0 && (zeroTypeDataCache == null || 
				mappingData == null || mappingData.getMappingCacheDataCount() == 0)){
			zeroTypeDataCache = mappingData;
		}else if(listType == 1 && (oneTypeDataCache == null || 
				mappingData == null || mappingData.getMappingCacheDataCount() == 0)){
			oneTypeDataCache = mappingData;
		}
		// Cleared so applyManageItems shows no card until loadManageItems rebuilds them.
		updateManageItem = null;
		downloadManageItem = null;
	}
	    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.home_list, container, false);
		// onDestroyView nulls the handler, so a view created again needs a new one.
		if(handler == null)
			handler = new HomeListWeakHandler(this);
		adContainer = (LinearLayout) view.findViewById(R.id.adView);
		// Only type 1 shows the ad container; type 0 hides it.
		if(listType == 1){
			adContainer.setVisibility(View.VISIBLE);
			AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_AD_PUBLISHER_ID");
			adContainer.addView(adViewLayout);
		}else{
			adContainer.setVisibility(View.GONE);
		}
		if(prefs == null)
			prefs = getActivity().getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		
		UserActionDb userActionDb = UserActionDb.getInstance(getActivity());
		List<UserAction> list = userActionDb.loadActions();
		// An empty action list is stored as null, so getUserActions returns null rather than an
		// empty list.
		userActions = (list == null || list.size() == 0) ? null : list;
		pullRefreshList = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
		listView = (ObservableListView)pullRefreshList.getRefreshableView();
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
			// Side padding is half the width-height difference, e.g. 1920x1080 gives 420 per side
			// and a 1080-wide content area.
			int newPadding = (displayMetrics.widthPixels - displayMetrics.heightPixels) / 2;
			listView.setPadding(newPadding, 0, newPadding, 0); // 设置新的view padding
		} 
		informView = (TextView) view.findViewById(R.id.id_home_refresh_inform);
		// Alpha 150 of 255 makes the refresh notice background partly transparent.
		informView.getBackground().setAlpha(150);
		return view;
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Footers are added before setAdapter is called below.
        listView.addFooterView(footerView);
		View separate = new View(getActivity());
		separate.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 
				getResources().getDimensionPixelOffset(R.dimen.home_page_list_footer_pading)));
		listView.addFooterView(separate);
        // The adapter outlives view recreation, so items and placeholders are built only the first
        // time.
        if(adapter == null){
        	
        	initDataRemoved = savedInstanceState == null ? false : savedInstanceState.getBoolean("INIT_DATA_REMOVED");
        	// Type 0 gets three placeholder items of types 1, 2 and 12 until the first load;
        	// message 2 removes them.
        	if(!initDataRemoved && listType == 0){
    			HomePageListItem headItem = new HomePageListItem();
    			headItem.setType(1);
    			HomePageListItem loadingItem = new HomePageListItem();
    			loadingItem.setType(2);
    			HomePageListItem sectionItem = new HomePageListItem();
    			sectionItem.setType(12);
    			HomePageList homeList = new HomePageList();
    			homeList.addHomePageListItem(headItem);
    			homeList.addHomePageListItem(loadingItem);
    			homeList.addHomePageListItem(sectionItem);
    			homeItemList = homeList;
        	}
        	adapter = new HomeListAdapter(this,  getActivity(), new ListLoadStateListener(this), listType);
        	if(homeItemList != null && homeItemList.getHomePageListItemCount() > 0){
            	for(HomePageListItem data: homeItemList.getHomePageListItemList()){
            		adapter.addItem(data);
            	}
        	}
        }
        // The adapter also serves as the scroll listener.
        listView.setOnScrollListener(adapter);
        if(listType == 0)
            listView.setScrollViewCallbacks((MainActivity)getActivity());
        listView.setAdapter(adapter);
        
        if(listType == 0){
            pullRefreshList.setRefreshId(1);
        }else{
            pullRefreshList.setRefreshId(10);
        }
        pullRefreshList.setOnRefreshListener(new HomeListRefreshListener(this));
        // Kept in a field so onDestroyView can interrupt it if it is still running.
        refreshThread = new Thread(new ShowMessageTask(this));
        refreshThread.start();

        // Type 0 starts ShowToastTask only when no recommendation card is cached yet; type 1
        // always starts ShowHintTask.
        if(recommendManageItem == null && listType == 0)
            new Thread(new ShowToastTask(this)).start();
        else if(listType == 1)
        	new Thread(new ShowHintTask(this)).start();
        	
        // Runs RefreshCheckTask 1.2 seconds after the list is wired up.
        pullRefreshList.postDelayed(new RefreshCheckTask(this), 1200L);   
    }
	
    @Override
    public void onResume(){
        super.onResume();
        if(getActivity() instanceof BaseSlidingFragmentActivity)
	    	((BaseSlidingFragmentActivity)getActivity()).onFragmentResumed();
        // Registered once and watching descendant URIs too; onDestroyView unregisters it and
        // resets the field.
        if(appsObserver == null){
        	appsObserver = new PageDataObserver(this);
        	getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, appsObserver);
        }
    }
    
    @Override
	public void onPause(){
		super.onPause();
        // Ends a refresh still running when paused, so the indicator does not remain, and records
        // the time.
        if(pullRefreshList != null && pullRefreshList.isRefreshing()){
            pullRefreshList.onRefreshComplete();
            lastPullTime = System.currentTimeMillis();
        }
	}

	@Override
    public void onDestroyView(){
        super.onDestroyView();
        if(appsObserver != null){
        	getActivity().getContentResolver().unregisterContentObserver(appsObserver);
        	appsObserver = null;
        }
        if(installTask != null){
        	installTask.cancel();
        	installTask = null;
        }
        if(popupTask != null){
        	popupTask.cancel();
        	popupTask = null;
        }
        if(refreshThread != null){
        	// The thread is interrupted and dropped only while alive; a finished thread stays
        	// referenced.
        	if(refreshThread.isAlive()){
        		refreshThread.interrupt();
        		refreshThread = null;
        	}
        }
        // With the handler null, createLoader passes null until onCreateView makes a new one.
        if(handler != null){
        	handler = null;
        }
        ApiClient.init(getActivity());
    }	
	
	/**
	 * Reloading is delegated to the adapter, which reloads its current page.
	 */
	@Override
	protected final void onReload(){
		adapter.reloadCurrent();
	}
	
    /**
     * Does nothing; loads in this fragment go through the adapter's requestRefresh and
     * reloadCurrent.
     */
    @Override
    protected final void loadPage(int page){
    }
    
    @Override
    public final String getErrorMessage(){
    	return errorMessageFor(tabIndex);
    }
    
	/**
	 * Each loader gets the handler and list type along with its id and arguments.
	 */
	protected final Loader<List<HomePageListProto.HomePageList.HomePageListItem>> createLoader(int id, Bundle args){
		return new DynamicHomePageLoader(getActivity(), id, handler, args, listType);
	}
	   
	/**
	 * Returns null input unchanged. On the first open ever it flips the stored flag, drops the
	 * first type 13 item and returns at once, applying no cards. On page 0 the first type 13 item
	 * takes the update card, or is removed when there is none; when no type 13 item remains, a
	 * present download card is appended as a new type 6 item. For type 1 the recommendation card
	 * goes to the first type 18 item. E.g. page 0, [A(13), B], no update card, a download card:
	 * result [B, new type 6 item].
	 */
	public static List<HomePageListProto.HomePageList.HomePageListItem> applyManageItems(List<HomePageListProto.HomePageList.HomePageListItem> list, Context context, int nextPage, int type) {
		if(list == null)
			return list;
		SharedPreferences prefs = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
		if (prefs.getBoolean("home_open_first_time", true)) {
			// commit writes synchronously, so the flag is stored before the list is returned.
			prefs.edit().putBoolean("home_open_first_time", false).commit();
			for(final HomePageListItem data: list){
				if(data.getType() == 13){
					// Breaking straight after remove keeps the for-each iterator from being
					// advanced over a modified list.
					list.remove(data);
					break;
				}
			}
			return list;
		} else if (nextPage == 0) {
			try {
				final HomePageListManageItem manage = updateManageItem;
				HomePageListItem section = null, updboxItem = new HomePageListItem();
				for(final HomePageListItem data: list){
					if(data.getType() == 13){
						section = data;
						break;
					}
				}
				updboxItem = section == null ? null : section;
				boolean update = false;
				if(updboxItem != null){
					if (manage != null) {
						updboxItem.setManageItem(manage);
						update = true;
					}
					if(!update){
						list.remove(updboxItem);
						updboxItem = null;
					}
				}
				// A view event is logged only when the update card is shown.
				if (updboxItem != null) {
			        AnalyticsLogger.trackView(context, "home_update");
			    } else {
					boolean download = false;
					HomePageListItem newPage = new HomePageListItem();
					final HomePageListManageItem dowInfo = downloadManageItem;
					if (dowInfo != null) {
						newPage.setManageItem(dowInfo);
						newPage.setType(6);
						download = true;
					}
					if(download)
						list.add(newPage);
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(type == 1){
			HomePageListItem section = new HomePageListItem();
			final HomePageListManageItem recommend = recommendManageItem;
			HomePageListItem updboxItem = null;
			// If no type 18 item exists, section keeps the new item, which is not in the list, so
			// the list is unchanged.
			for(final HomePageListItem data: list){
				if(data.getType() == 18){
					section = data;
					break;
				}
			}
			updboxItem = section == null ? null : section;
			if(updboxItem != null && recommend != null)
				updboxItem.setManageItem(recommend);
		}
		return list;
	}

	/**
	 * Returns a selection for the given state, or null for unknown states, which makes the query
	 * unfiltered.
	 */
	private static String buildSelection(int state, Context context) {
		String selection = null;
		StringBuffer sb = null;
		switch (state) {
		case 4:
			sb = new StringBuffer();
			sb.append("(status='600' OR status='500' OR ");
			sb.append("(bds='500' AND (status='100' OR status='200'))) ");
			sb.append("AND apptype='1'");
			
			String ratedAppsIds = queryRatedAppIds(context);
			// The length test skips null, the empty result and a single one-character id such as
			// "'x'" (length 3); "'ab'" has length 4 and is used.
			if (ratedAppsIds != null && ratedAppsIds.length() > 3) {
				sb.append(" AND package NOT IN (" + ratedAppsIds + ")");
			}
			selection = sb.toString();
			break;
		case 5:
			// Produces " (status='100'  OR status='200'  OR status='800'  OR status='160' ) AND
			// background_update = '0' ".
			StringBuilder sb2 = new StringBuilder(" (");
			int[] states = { 100, 200, 800, 160 };
			for (int i = 0; i < states.length; i++) {
				sb2.append("status='" + states[i] + "' ");
				if (i < states.length - 1) {
					sb2.append(" OR ");
				}
			}
			sb2.append(") AND background_update = '0' ");
			selection = sb2.toString();
			break;
		case 6:
			// A null ignored version code counts the same as '0', so both rows are selected.
			selection = "status='500' AND (update_ignored_versioncode = '0' OR update_ignored_versioncode IS NULL )";
			break;
		default:
			break;
		}
		return selection;
	}
	
	/**
	 * Returns every app_id from the ratings table as quoted, comma-separated values, e.g. ids a
	 * and b give "'a', 'b'"; an empty table gives "", and any exception gives null. Cursor,
	 * database and helper are all closed in finally.
	 */
	private static String queryRatedAppIds(Context context) {
		SQLiteDatabase db = null;
		Cursor c = null;
		SQLiteOpenHelper helper = null;
		try {
			helper = RatingDbHelper.getInstance(context);
			db = helper.getReadableDatabase();
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setTables("ratings");
			String[] projection = { "app_id" };
			c = qb.query(db, projection, null, null, null, null, null);
			if (c != null) {
				StringBuffer queryAppIds = new StringBuffer();
				if (c.getCount() > 0) {
					while (c.moveToNext()) {
						queryAppIds.append("'" + c.getString(c.getColumnIndex("app_id")) + "'");
						// A separator is added after every row except the last, judged by position
						// against count.
						if (c.getPosition() < c.getCount() - 1) {
							queryAppIds.append(", ");
						}
					}
				}
				return queryAppIds.toString();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
			if(helper != null)
				helper.close();
		}
		return null;
	}
	
	public final void handleMessage(Message msg) {
		// Messages arriving after the fragment is detached are ignored.
		if(!isAdded()){
			return;
		}
        switch (msg.what) {
            case 2:
                // arg1 0 removes all placeholders from the adapter and records that in
                // initDataRemoved.
                if(msg.arg1 == 0 && adapter != null && homeItemList != null){
                	for(HomePageListItem data: homeItemList.getHomePageListItemList()){
                		adapter.removeItem(data);
                	}
                	initDataRemoved = true;
        			adapter.notifyDataSetChanged();
                }
                break;
            case 3:
            	// Stored in popupTask so onDestroyView can cancel it.
            	popupTask = new ImageDataTask(getActivity(), adapter, msg.obj);
            	popupTask.executeInParallel();
            	break;
            case 4:
            	// arg1 is the number of new items; when positive a notice shows it and is hidden
            	// after 1.5 seconds.
            	if(msg.arg1 > 0){
            		informView.setVisibility(View.VISIBLE); 
                    informView.setText(getString(R.string.update_number, msg.arg1));
                    informView.postDelayed(new HideProgressTask(this), 1500L);
            	}
                // Any arg2 other than 1 ends the pull refresh and records the time.
                if(msg.arg2 != 1){
                	lastPullTime = System.currentTimeMillis();
                	pullRefreshList.onRefreshComplete();
                }
                break;
                default:
                    break;
        }
    }
	
	public final HomeListAdapter getAdapter(){
		if(adapter != null)
			return adapter;
		return null;
	}
	
	/**
	 * Ignored while an earlier task holds loadingFlag; this method does not clear the flag.
	 */
	public final void startInstallTask(HomePageListProto.HomePageList.HomePageListItem item, int id){
		if(!loadingFlag){
        	loadingFlag = true;
        	installTask = new ThumbnailShareTask(this, item, id);
        	installTask.executeInParallel();
        }
	}
	
	/**
	 * Starts a LikeTask for the item and logs a share event.
	 */
	public final void shareItem(HomePageListProto.HomePageList.HomePageListItem item, int pos, TextView share){
		new LikeTask(this, item, pos, share).executeInParallel();
		AnalyticsLogger.trackEvent(getActivity(), "myapp_wallpapers", "detail", "share", 1L);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		// Both values are saved, but of these two only INIT_DATA_REMOVED is read back, in
		// onActivityCreated.
		if(outState == null)
			outState = new Bundle();
		outState.putBoolean("STATE_PTR_RUNNING", pullRefreshList == null ? false: pullRefreshList.isRefreshing());
		outState.putBoolean("INIT_DATA_REMOVED", initDataRemoved);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Null when no stored actions exist.
	 */
	public final List<UserAction> getUserActions(){
		return  userActions;
	}
	
	/**
	 * Positions with no adapter item start no task.
	 */
	public final void openItemAction(int pos){
		if(adapter != null){
			HomePageListItem item = adapter.getItem(pos);
			if(item != null)
				new VoteDataTask(this, getActivity(), item).executeInParallel();
		}
	}
}
