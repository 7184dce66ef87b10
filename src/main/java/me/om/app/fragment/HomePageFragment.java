/*
 * Shows one home feed in a pull-to-refresh list and drives its loading. The adapter gets per-page
 * HomePageLoaders from createLoader. These loaders and this class share the static pageCount and
 * titleIndex. handleMessage acts on what-codes 0 to 2: it replaces the items, reloads, or drops
 * the placeholder items; code 2 is also posted by the loader for page 1. The lifecycle order
 * matters: onCreate reads the home type, onCreateView builds the views and the handler,
 * onActivityCreated builds or reuses the adapter, onResume registers the content observer, and
 * onDestroyView unregisters it, cancels tasks and clears the handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.MainActivity;
import me.om.app.base.BaseListFragment;
import me.om.app.base.BaseSlidingFragmentActivity;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.request.ApiClient;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.UserActionProto;
import me.beldavia.pulltorefresh.PullToRefreshListView;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.UserActionDb;

public class HomePageFragment extends BaseListFragment{
	private final int pendingCode = 403;
	private final int errorCode = 404;
	/**
	 * Static, so it is shared by every instance. HomePageLoader and handleMessage write it; the
	 * adapter's getTotalPages and the loader-destroy loop in handleMessage read it.
	 */
	public static int pageCount;
    /**
     * Set from the last request's total count and passed to errorMessageFor whenever an error
     * message is requested.
     */
    public static int titleIndex;
    
	private ShareItemTask voteTask;
	/**
	 * Set when a vote task starts; while it is true, startVoteTask returns without doing anything.
	 */
	boolean voteInProgress = false;
    protected HomePageAdapter adapter;
    private HomePageListProto.HomePageList homeList;
    private SharedPreferences prefs;
    PullToRefreshListView pullRefreshList;
    
    public ItemStatsTask statsTask;
    public HomePageLoadTask loadTask;
    
    private List<UserActionProto.UserAction> userActions = null;
    
    private HomeContentObserver dataObserver;
    private ObservableListView listView;
    
    /**
     * Saved in the instance state so that a recreated fragment does not add placeholder items
     * again after page 1 has replaced them.
     */
    private boolean initDataRemoved = false;
    /**
     * Time of the last pause that cut short a running refresh; zero until that happens.
     */
    public static long lastPauseMillis = 0L;
    
    int homeType = 0;
    /**
     * Cleared in onDestroyView and rebuilt in onCreateView; each loader keeps whatever value this
     * holds when the loader is created.
     */
    Handler handler = new HomePageWeakHandler(this);
    
    /**
     * Loads the bitmap at url through the fragment's image loader and saves it as a JPEG. If the
     * bitmap fails to load, it returns false and does not call the save.
     */
    static boolean saveImageToFile(HomePageFragment fragment, File file, String url) throws FileNotFoundException {
        Bitmap bitmap = BeldaViaUtils.loadBitmap(fragment.getImageLoader(), url);
        return bitmap == null ? false : BeldaViaUtils.saveBitmapAsJpeg(bitmap, file);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Bundle args = getArguments();
        if (args != null) {
        	// getInt gives 0 when the key is missing, and 0 is the type that hides the ad view and
        	// gets placeholder items.
        	homeType = args.getInt("TYPE_HOME");
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);
    	// onDestroyView sets the handler to null, so a view recreated for the same fragment needs
    	// a new handler before any loader is created.
    	if (handler == null) {
    		handler = new HomePageWeakHandler(this);
    	}
		View root = inflater.inflate(R.layout.home_list, container, false);
		LinearLayout adView = (LinearLayout) root.findViewById(R.id.adView);
		// Type 0 hides the ad container; every other type fills it with an ad layout.
		if (0 == homeType) {
			adView.setVisibility(View.GONE);
		} else {
			adView.setVisibility(View.VISIBLE);
			adView.addView(new AdViewLayout(getActivity(), "YOUR_AD_UNIT_ID"));
		}
		
    	if(prefs == null){
    		prefs = getActivity().getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
    	}
    	List<UserActionProto.UserAction> uas = UserActionDb.getInstance(getActivity()).loadActions();
        // An empty action list is stored as null, so getUserActions returns either null or a
        // non-empty list.
        if (uas == null || uas.size() == 0) {
        	uas = null;
        }
        userActions = uas;
        
        pullRefreshList = (PullToRefreshListView)root.findViewById(R.id.pull_refresh_list);
        listView = (ObservableListView)pullRefreshList.getRefreshableView();
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the list is padded so that its content width equals the screen height. For
        // example, at 1920 by 1080 pixels the padding is (1920 - 1080) / 2 = 420 on each side.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	DisplayMetrics dm = getActivity().getResources().getDisplayMetrics(); 
    		int w = dm.widthPixels;
    		int h = dm.heightPixels;
    		int padding = (w - h)/2;
    		listView.setPadding(padding, 0, padding, 0);
        }
        
        return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	  
		// Both footers are added before setAdapter below. The second footer only adds bottom
		// spacing of the dimension's height.
		listView.addFooterView(this.footerView);

		View vv = new View(this.getActivity());
		AbsListView.LayoutParams cette = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,this.getResources().getDimensionPixelOffset(R.dimen.home_page_list_footer_pading));
		vv.setLayoutParams(cette);
		listView.addFooterView(vv);
		
		// If the adapter survives from an earlier view, its items are kept. Only a first build
		// reads the saved flag and may add placeholder items.
		if (adapter == null) {
    		initDataRemoved = (savedInstanceState==null) ? false : savedInstanceState.getBoolean("INIT_DATA_REMOVED") ;
    		if(!initDataRemoved){
    			// Only home type 0 gets placeholders. Their item types 1, 2 and 12 map to view
    			// types 0, 1 and 11 in the adapter.
    			if (0 == homeType) {
    				// placeholder items shown until the first page is loaded
    				HomePageListProto.HomePageList.HomePageListItem app = new HomePageListProto.HomePageList.HomePageListItem();
                    app.setType(1);
                    HomePageListProto.HomePageList.HomePageListItem wallpaper = new HomePageListProto.HomePageList.HomePageListItem();
                    wallpaper.setType(2);
                    HomePageListProto.HomePageList.HomePageListItem search = new HomePageListProto.HomePageList.HomePageListItem();
                    search.setType(12);
                    HomePageListProto.HomePageList initHomeList = new HomePageListProto.HomePageList();
                    initHomeList.addHomePageListItem(app);
                    initHomeList.addHomePageListItem(wallpaper);
                    initHomeList.addHomePageListItem(search);
                    homeList = initHomeList;
    			}
            }
    		adapter = new HomePageAdapter(this, getActivity(), new ListLoadStateListener(this),homeType);
           
            // Copies whatever items homeList holds into the new adapter. If it holds none, the
            // list stays empty until a loader delivers a page.
            if(homeList != null && homeList.getHomePageListItemCount() > 0) {
                for(HomePageListProto.HomePageList.HomePageListItem homePageListItem:homeList.getHomePageListItemList()) {
                	adapter.add(homePageListItem);
                }
            }
		}
   	    
		listView.setOnScrollListener(adapter);
		if (0 == homeType) {
			listView.setScrollViewCallbacks((MainActivity)getActivity());
		}
		
   	    listView.setAdapter(adapter);
   	    
		// Home types 2 and 3 get their own refresh ids, 20 and 30; other types keep the list's
		// default.
		if (2 == homeType) {
			pullRefreshList.setRefreshId(20);
		} else if (3 == homeType) {
			pullRefreshList.setRefreshId(30);
		}
		
		pullRefreshList.setOnRefreshListener(new HomeRefreshListener(this));
  
		if (2 == homeType) {
	    	AnalyticsLogger.trackView(getActivity(), "apps/apps_featured");
		} else if (3 == homeType) {
	    	AnalyticsLogger.trackView(getActivity(), "games/games_featured");
		}
		
	}
    
	@Override
	public void onResume() {
		super.onResume();
		
		if(getActivity() instanceof BaseSlidingFragmentActivity){
			((BaseSlidingFragmentActivity)getActivity()).refreshDrawer();
		}

		//observe data change
		if(dataObserver == null){
			dataObserver = new HomeContentObserver(this);
			// The null check registers the observer only once per view lifetime; onDestroyView
			// unregisters it and clears the field. Passing true also reports changes to URIs
			// beneath the content URI.
			getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, dataObserver);
		}
		
		// A refresh still running when the fragment comes back is completed here, so the list
		// leaves its refreshing state.
		if(pullRefreshList != null && pullRefreshList.isRefreshing()){
			pullRefreshList.onRefreshComplete();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if(pullRefreshList != null && pullRefreshList.isRefreshing()){
			pullRefreshList.onRefreshComplete();
			lastPauseMillis = System.currentTimeMillis();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (dataObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(dataObserver);
			dataObserver = null;
		}
		if (voteTask != null) {
			voteTask.cancel();
			voteTask = null;
		}
		if (statsTask != null) {
			statsTask.cancel();
			statsTask = null;
		}		
		// Loaders created before the view is recreated get a null handler and skip the placeholder-removal message.
		if(handler != null ){
			handler = null;
		}
		
		ApiClient.init(getActivity());
	}

	/**
	 * Cancels the running HomePageLoadTask, if any, before starting a new one, so loadTask always
	 * holds the newest task.
	 */
	final void reloadData() {
		if(loadTask != null){
			loadTask.cancel();
		}
		loadTask = new HomePageLoadTask(this);
		loadTask.executeInParallel();
	}

 
	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}
	@Override
	protected final void loadPage(final int pageNumber) {
		//do nothing
	}
	
	@Override
	public final String getErrorMessage() {
		return errorMessageFor(titleIndex);
	}

    /**
     * The adapter's onCreateLoader calls this with the page number as the loader id. Each loader
     * takes the current handler and home type.
     */
    protected final Loader<List<HomePageListProto.HomePageList.HomePageListItem>> createLoader(final int pageNumber) {
		return new HomePageLoader(this.getActivity(), pageNumber, handler,homeType);
	}
	
	/**
	 * Ignores every message once the fragment is detached. Code 0 expects a HomePageList in obj.
	 */
	public final void handleMessage(Message msg) {
			if (!isAdded())
				return;
			
			switch(msg.what){
				// home list has been updated
				case 0:{
						// Destroys loaders using the old page count before it is overwritten. For
						// example, an old count of 3 destroys ids 1, 2 and 3, whatever the new
						// list holds.
						for (int i=1; i<=pageCount; i++) {
							 getLoaderManager().destroyLoader(i);
						}
						
						HomePageListProto.HomePageList homePageList= (HomePageListProto.HomePageList) msg.obj;
						pageCount=homePageList.getPagesCount();
						List<HomePageListProto.HomePageList.HomePageListItem> homePageListItems = homePageList.getHomePageListItemList();
						if (isAdded() && adapter != null) {
							adapter.replaceItems(homePageListItems);
							adapter.notifyDataSetChanged();
						}
						break;
						
					}
				
				// reload the home list
				case 1:{
						reloadData();
						break;
					}
					
				// remove the placeholder items
				case 2:{
						// Placeholders exist only for home type 0. For any other type homeList
						// stays null, so this code does nothing.
						if (null!=adapter&&null!=this.homeList) {
							for(HomePageListProto.HomePageList.HomePageListItem homePageListItem : this.homeList.getHomePageListItemList()){
								adapter.removeItem(homePageListItem);
							}
							
							initDataRemoved = true;
							adapter.notifyDataSetChanged();
						}
						break;
					}
				default:
					break;
			}
	}

    public final HomePageAdapter getAdapter() {
    	return  (adapter != null) ? adapter : null;
    }
    
    protected static int getPageCount() {
        return pageCount;
    }
    
	/**
	 * Refreshes the tapped item's vote data in the background; a position with no item does
	 * nothing.
	 */
	public final void onItemClick(final int position) {
        if (HomePageFragment.this.adapter != null) {
        	HomePageListProto.HomePageList.HomePageListItem itembean = HomePageFragment.this.adapter.getItem(position);
        	if (itembean != null) {
        		new VoteRefreshTask(this, this.getActivity(), itembean).executeInParallel();
        	}
        }
    }
	
	/**
	 * The running ShareItemTask is held in voteTask so that onDestroyView can cancel it.
	 */
	public final void startVoteTask(HomePageListProto.HomePageList.HomePageListItem itembean, int position) {
		if (voteInProgress) {
			return;
		} else {
			voteInProgress = true;
			voteTask = new ShareItemTask(this, itembean, position);
			voteTask.executeInParallel();
		}
	}

	/**
	 * Each call starts its own PraiseTask, which updates the like count and state before its
	 * request is sent, and logs one analytics event.
	 */
	public final void startPraiseTask(HomePageListProto.HomePageList.HomePageListItem itembean, int type, TextView textView) {
		new PraiseTask(this, itembean, type, textView).executeInParallel();
		AnalyticsLogger.trackEvent(getActivity(), "myapp_wallpapers", "detail", "share", 1L);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A null outState gets a new bundle, so both flags are still written and handed to the
		// superclass.
		Bundle args = outState == null ? new Bundle() : outState;
		args.putBoolean("STATE_PTR_RUNNING", this.pullRefreshList == null ? false : this.pullRefreshList.isRefreshing());
		args.putBoolean("INIT_DATA_REMOVED", this.initDataRemoved);
		
		super.onSaveInstanceState(args);
	}
	
	public final List<UserActionProto.UserAction> getUserActions() {
		return userActions;
	}
	
}
