/*
 * Paged app list driven by its arguments: onCreateView reads the data key, title, layout type and
 * title-update flag, and restores PageState. Each page loader is an ExtraCollectionLoader that
 * shares this fragment's handler and PageState. Results return through AppListHandler to
 * handleResult, which destroys the page loaders and shows the list. The static title is saved with
 * the state and pushed to titleListener by PageVisibilityListener as pages load.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.om.app.base.BaseTabFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * App list whose page count and title come from ExtraCollectionLoader. PageState survives recreation
 * through the saved instance state.
 */
public class AppListFragment extends AppListFragment4 
{
	/**
	 * Written by ExtraCollectionLoader from the request's page count, and returned as the category id.
	 */
	public static int pageCount;
	/**
	 * Static, so it is shared by all instances and written by ExtraCollectionLoader.
	 */
	static String title;
	
	/**
	 * Raw EXTRA_DATA value; it is passed to the loader, parsed as the sort order and sent with
	 * each tracking event.
	 */
	private String extraData;
	private String viewName;
	TitleListener titleListener;

	private PageState pageState;
	
	private int layoutType;
	
	/**
	 * Created with the fragment and passed to every loader, so all page results reach this
	 * instance through AppListHandler.
	 */
	protected Handler handler = new AppListHandler(this);;
	private String fragmentTitle;
	
	@Override
	protected String getStatsCategory() {
		// Concatenation turns a missing argument into the text null.
		return viewName + fragmentTitle;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Cleared first because the field is static; without arguments it stays empty, and
		// getString gives null when EXTRA_DATA_TITLE is absent.
		title = "";
        if(getArguments() != null) 
        {
            Bundle arguments = getArguments();
            extraData = arguments.getString("EXTRA_DATA");
            title = arguments.getString("EXTRA_DATA_TITLE");
            fragmentTitle = arguments.getString("_title");
            boolean isSetTitle = arguments.getBoolean("EXTRA_IS_SET_TITLE");

            layoutType = arguments.getInt("EXTRA_LAYOUT_TYPE", 0);
            
            if(isSetTitle) 
            {
                // A TitleUpdater is made only when EXTRA_IS_SET_TITLE is true; otherwise
                // titleListener stays null and PageVisibilityListener skips title updates.
                titleListener = new TitleUpdater(this, arguments);
            }
            viewName = arguments.getString("EXTRA_VIEW_NAME");
        }

        if (savedInstanceState != null) {
        	// A restored PageState stops createLoader from making a fresh one, so the saved page
        	// count is reused.
        	pageState = (PageState) savedInstanceState.getSerializable("page");
        }
		
        return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
        if(savedInstanceState != null) {
        	// Runs after onCreateView, so the saved title replaces the one from the arguments.
        	title = savedInstanceState.getString("titlebarName");
        }
        
        if(adapter != null) {
        	adapter.setListener(new PageVisibilityListener(this));
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	        // The action bar and sliding are set up only when the fragment is not hosted inside a
	        // BaseTabFragment.
	        if(getParentFragment() == null || !(getParentFragment() instanceof BaseTabFragment)) {
	        	setupActionBar(title);
	            setSlidingEnabled(false);
	        }
	}

    @Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public final void handleResult(Message message) {
		// The handler may deliver after the fragment is detached; the result is then dropped.
		if(isAdded())
		{
			int columnCount = getPageCount();
			// Loader ids run from 1 to the page count, which AppListCallback has just updated;
			// with 3 pages, loaders 1, 2 and 3 are destroyed.
			for(int i=1; i<=columnCount; i++) {
				getLoaderManager().destroyLoader(i);
			}
			// The cast expects the AppList that AppListCallback puts in msg.obj; message.what is
			// not checked.
			setAppList( ((AppListProto.AppList)message.obj).getAppList());
		}
	}

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int page) {
		// Created lazily so the loader and this fragment share one PageState object, letting
		// getPageCount see the count the callback writes.
		if(pageState == null) {
			pageState = new PageState();
		}
		return new ExtraCollectionLoader(handler, getActivity(), page, extraData, pageState);
	}
	
	@Override
	protected final int getPageCount() {
		return pageState != null ? pageState.pageCount: 0;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (pageState != null) {
			// Stored only when present, while the title is always stored, even when null.
			outState.putSerializable("page", pageState);
		}
		outState.putString("titlebarName", title);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected final int getCategoryId() {
		return pageCount;
	}

	@Override
	protected final int getLayoutType() {
		return layoutType;
	}

	@Override
	protected final int getSortOrder() {
		int sortOrder = 0;
		try {
			// A null or non-numeric extraData throws and falls back to 0; "12" gives 12.
			sortOrder = Integer.valueOf(extraData);
		} catch (Exception e) {
		}
		return sortOrder;
	}

	@Override
	protected final void openDetails(AppListItemProto.AppListItem appItem, int position) {
		// The label is 1-based: position 0 gives "1-app details".
		BeldaViaUtils.logAndOpenAppDetailsWithExtras(getActivity(), appItem, getArguments(), extraData, getStatsCategory(), (position+1) + "-app details", appItem.getName());
	}

	@Override
	protected final void onItemSelected(AppListItemProto.AppListItem appItem, int position) {
		// Click, download and upgrade events differ only in their action name; the position is
		// sent 0-based.
		DownloadEventTracker.trackEvent(getActivity(), "click", "app_list_item", String.valueOf(position), appItem.getId(), extraData, DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemDownloadStarted(AppListItemProto.AppListItem appItem,int position) {
		DownloadEventTracker.trackEvent(getActivity(), "download", "app_list_item", String.valueOf(position), appItem.getId(), extraData, DownloadEventTracker.extractReAction(getArguments()));
	}

	@Override
	protected final void onItemUpdated(AppListItemProto.AppListItem appItem, int position) {
		DownloadEventTracker.trackEvent(getActivity(), "upgrade", "app_list_item", String.valueOf(position), appItem.getId(), extraData, DownloadEventTracker.extractReAction(getArguments()));		
	}
}
