/*
 * Shows a list of apps whose column count follows the screen orientation, and ties each row's
 * action button to the app's download status read from AppsStatusProvider.statusMap, with -1
 * standing for no entry. updateStatusView turns that status into a button image and a label, while
 * onStatusClick and onItemActionClick use the same status to install, launch, report, restart,
 * update or start a download. A new download goes through startInstallFlow, then checkRootOnce
 * with a DownloadCheckCallback, then checkMobileNetworkAndRun with a PermissionCallback that hands
 * the item to actionBarHelper. A content observer is registered in onResume and unregistered in
 * onPause and onDestroyView, and subclasses supply the loader, stats category, category id and the
 * optional hooks.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BooleanCallback;
import me.beldavia.utility.DoneCallback;
import me.beldavia.utility.BeldaViaUtils;

public abstract class AppListFragment4 extends BaseListFragment
{
	/**
	 * Created only in onActivityCreated and only while still null, so it survives view recreation
	 * along with its items and padding; ItemClickHandler reads it directly to look up tapped
	 * items.
	 */
	protected AppListAdapter4 adapter;
	/**
	 * Replaced by a new observer each time onActivityCreated runs and set to null in
	 * onDestroyView; the null checks in onPause and onResume depend on this.
	 */
	private DataChangeObserver2 statusObserver;
	static int AD_VIEW_ID = 1;
	/**
	 * Holds the ad view added in onCreateView; it is emptied and the reference dropped in
	 * onDestroyView.
	 */
	LinearLayout adContainer;
	/**
	 * Created once in onCreate and emptied in onDestroyView; values are weak references, so the
	 * map does not by itself keep cached views alive.
	 */
	Map<Integer, WeakReference<View>> viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    if (viewCache == null)
	    {
	    	viewCache = new HashMap<Integer, WeakReference<View>>();
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.app_list, container, false);
		adContainer = (LinearLayout) v.findViewById(R.id.adView);
		// A new ad layout is built each time the view is created and is added to the container
		// from the freshly inflated layout.
		AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adViewLayout);
		
		return v;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);
        
        ListView lv = getListView();

        // Zero-height, non-clickable header view
        View collapseHeader = new View(getActivity());
        // Height 0 makes the header take no space, but like any ListView header it still counts in
        // the ListView's own positions, which therefore run one ahead of the adapter's positions.
        collapseHeader.setLayoutParams(new AbsListView.LayoutParams(
        			AbsListView.LayoutParams.MATCH_PARENT, 0));
        collapseHeader.setClickable(false);
        collapseHeader.setOnClickListener(null);
        collapseHeader.setBackgroundColor(getResources().getColor(
        			R.color.background_default));
        
        lv.addHeaderView(collapseHeader);
        // footerView comes from BaseListFragment; the header and footer are added before
        // setListAdapter below, which older ListView versions require.
        lv.addFooterView(footerView);
        
        // Autodetect column count using current screen orientation
        int cols;
        // Any orientation other than portrait, including undefined, gets the landscape column
        // count.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
        	cols = AppManager.gridColsPortrait;
        }
        else 
        {
        	cols = AppManager.gridColsLandscape;
        }
        
        // On a recreated view the existing adapter and its items are reused, and the padding is
        // set only on first creation.
        if (adapter == null)
        {
	        adapter = new AppListAdapter4(this, getActivity(), cols, 
	        			new ListLoadStateListener(this) );
	        adapter.setPadding(getResources()
	                .getDimensionPixelSize(R.dimen.list_item_margin));
        }
        setListAdapter(adapter);
       
        // The adapter also acts as the list's scroll listener.
        lv.setOnScrollListener(adapter);

        // A new ItemClickHandler is installed on every call, replacing the previous one.
        adapter.setOnItemClickListener(new ItemClickHandler(this));
        
        // Created here, registered in onResume and unregistered in onPause and onDestroyView.
        statusObserver = new DataChangeObserver2(this);
    }

    /**
     * The analytics label uses a 1-based position: position 0 is logged as "1-app details".
     */
    protected void openDetails(AppListItemProto.AppListItem app, int position)
    {
    	BeldaViaUtils.logAndOpenAppDetails(getActivity(), app, getStatsCategory(), 
                (position + 1) + "-app details", app.getName());
    }

    /**
     * Returns epoch milliseconds for date parsed with the SimpleDateFormat pattern format in the
     * default locale, or 0 when either string is null or empty or parsing throws ParseException; a
     * new formatter is built on each call.
     */
    static long parseDate(String date, String format)
    {
        try
        {
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(format))
                return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    void loadImage(String url, ImageView view, int width, int height)
    {
    	// Image loads are skipped while the fragment is not attached.
    	if (isAdded())
    	{
    		getImageLoader().loadImage(url, view, width, height);
    	}
    }

    /**
     * Updates the action button and label of a list item according to the app's current status.
     * A display mode of 1 shows the update action for apps that are downloading or paused.
     */
    void updateStatusView(AppCollectionViewHolder holder, AppListItemProto.AppListItem app, int displayMode)
    {
    	// getResources on a detached support fragment throws IllegalStateException, so a detached
    	// fragment leaves the row unchanged.
    	if (!isAdded())
    	{
    		return;
    	}

    	// An app with no entry in statusMap gets -1 and falls to the default branch, which shows
    	// the price text from getMCoin and a download button.
    	Integer status = AppsStatusProvider.statusMap.get(app.getId());
    	if (status==null) status = -1;

    	switch (status)
    	{
    		case 100:
    		case 190:
    			// With display mode 1, statuses 100 and 190 show the Update button and a yellow
    			// 14sp label; in any other mode they show the downloading image with a 9sp gray
    			// label.
    			if (displayMode == 1)
    			{
    				holder.operation.setImageResource(R.drawable.topic_btn_update);
    				if (holder.status != null)
    				{
    					holder.status.setText(R.string.Update);
    					// The downloading, verifying and installing labels use 9sp; all other
    					// labels use 14sp.
    					holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    					holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    				}
    				break;
    			}
    			holder.operation.setImageResource(R.drawable.topic_btn_downloading);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.downloading);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
    			}
    			break;
    		case 130:
    		case 800:
    			// Statuses 130 and 800 follow the same display-mode-1 rule; otherwise they keep
    			// the downloading image but show the paused label at 14sp rather than 9sp.
    			if (displayMode == 1)
    			{
    				holder.operation.setImageResource(R.drawable.topic_btn_update);
    				if (holder.status != null)
    				{
    					holder.status.setText(R.string.Update);
    					holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    					holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    				}
    				break;
    			}
    			holder.operation.setImageResource(R.drawable.topic_btn_downloading);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.paused);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
    			}
    			break;
    		// From here down no case looks at displayMode; it changes only statuses 100, 130, 190
    		// and 800.
    		case 140:
    			holder.operation.setImageResource(R.drawable.topic_report_btn);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.report);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    			}
    			break;
    		// Statuses 180 and 220 share the redownload image and the retry label.
    		case 180:
    		case 220:
    			holder.operation.setImageResource(R.drawable.topic_redownload_btn);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.retry);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    			}
    			break;
    		case 200:
    			holder.operation.setImageResource(R.drawable.topic_btn_install);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.Install);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    			}
    			break;
    		// Statuses 210 and 300 share the installing image and small gray label and differ only
    		// in text: verifying for 210, installing for 300.
    		case 210:
    			holder.operation.setImageResource(R.drawable.topic_btn_installing);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.download_verifying);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
    			}
    			break;
    		case 300:
    			holder.operation.setImageResource(R.drawable.topic_btn_installing);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.installing);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_gray));
    			}
    			break;
    		// Status 500 shows the same button and label that display mode 1 gives to 100, 130,
    		// 190 and 800.
    		case 500:
    			holder.operation.setImageResource(R.drawable.topic_btn_update);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.Update);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_yellow));
    			}
    			break;
    		// Status 600 and the default branch are the only cases with a green label.
    		case 600:
    			holder.operation.setImageResource(R.drawable.topic_btn_open);
    			if (holder.status != null)
    			{
    				holder.status.setText(R.string.Open);
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
    			}
    			break;
    		default:
    			// The button image is set whether or not a status label exists.
    			if (holder.status != null)
    			{
    				holder.status.setText(BeldaViaUtils.getPaymentText(getActivity(), app.getMCoin()));
    				holder.status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    				holder.status.setTextColor(getResources().getColor(R.color.app_list_status_green));
    			}
    			// A non-null, non-empty lite download URL selects download_type_selector; a null
    			// or empty one falls back to topic_btn_download.
    			if (app.getLiteDownloadURL() != null && app.getLiteDownloadURL().length() != 0)
    			{
    				holder.operation.setImageResource(R.drawable.download_type_selector);
    				break;
    			}
    			holder.operation.setImageResource(R.drawable.topic_btn_download);
    			break;
    	}
    }
    
    /**
     * Click handler for bottom buttons of list items
     * @param app the clicked app
     * @param position position of the app in the list
     * @param download whether the download starts without checking device requirements
     * @param broadcastResultValue value passed on to the install flow
     */
    public final void onStatusClick(AppListItemProto.AppListItem app, int position, 
    			boolean download, int broadcastResultValue)
    {
    	// Same lookup as updateStatusView, so the action taken matches the button drawn; a missing
    	// entry becomes -1 and takes the default branch.
    	Integer status = AppsStatusProvider.statusMap.get(app.getId());
    	if (status==null) status = -1;
    	
        // Branch on the app's current status
        switch (status)
	        {
	            // The analytics action here is the raw 0-based position, e.g. position 2 logs "2"
	            // with label "<id>/button_install", while the download and update events below use
	            // position + 1.
	            case 200:
	                actionBarHelper.installDownloadedApp(app.getId());
	                if (getStatsCategory() != null)
	                {
	                	AnalyticsLogger.trackEvent(getActivity(), getStatsCategory(), String.valueOf(position), app.getId() + "/" + "button_install", 1);
	                }
	                break;
	                
	            // These statuses, drawn by updateStatusView as downloading or paused, do nothing
	            // on click, but the adapter is still refreshed after the switch.
	            case 100:
	            case 130:
	            case 190:
	            case 800:
	                // Click is ignored
	                break;

	            case 140:
	                app.getName();
	                // reportDownload receives -1 as its second argument here, as in
	                // onItemActionClick.
	                actionBarHelper.reportDownload(app.getId(), -1);
	                break;
	                
	            // Statuses 180 and 220, both drawn with the retry label, restart the downloads for
	            // the app's id.
	            case 180:
	                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
	                break;
	                
	            case 220:
	                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
	                break;
	                
	            // Default takes -1 and any unlisted status; Java matches cases by value, so the
	            // cases written after default are still reached for their own statuses.
	            default:
	            {
	            	// Open the lite download URL externally
	                if(app.getLiteDownloadURL()!=null && app.getLiteDownloadURL().length()!=0)
	                {
	                    // With the package com.google.android.gsf present, the lite URL opens in
	                    // an ACTION_VIEW activity; the break skips onItemDownloadStarted, unlike
	                    // the same path in onItemActionClick.
	                    if(BeldaViaUtils.isPackageInstalled(getActivity(), "com.google.android.gsf"))   // if Google Services Framework installed
	                    {
	                        Intent intent = new Intent();
	                        intent.setAction(Intent.ACTION_VIEW);
	                        intent.setData(Uri.parse(app.getLiteDownloadURL())); 
	                        startActivity(intent);
	                        break;
	                    }
	                    else
	                    {
	                        // Returning here skips onItemDownloadStarted and the adapter refresh
	                        // after the switch.
	                        BeldaViaUtils.showOptionsDialog(getActivity());
	                        return;
	                    }
	                }
	                else if (download)
	                {
	                	// DownloadCheckCallback replays the click with download true, which skips
	                	// the requirements check; the event action uses position + 1, e.g.
	                	// position 0 logs "1-app downloads".
	                	startInstallFlow(app, false, position, broadcastResultValue);
	                    AnalyticsLogger.trackEvent(getActivity(), getStatsCategory(), 
	                                (position + 1) + "-app downloads", 
	                                app.getName(), 1);
	                }
	                else
	                {
	                	// Check the device requirements before starting the download
	                	ActionCallback onDone = new DownloadStartCallback(this, app, 
	                				position, broadcastResultValue);
	                	
	                	// startInstallFlow is not called here; DownloadStartCallback.onCancel
	                	// calls it and logs the download event when checkRequirements invokes it.
	                	BeldaViaUtils.checkRequirements(getActivity(), onDone, 
	                				app.getMinSdkVersion(), app.getBrand(), 
	                				app.getNeedGS(), app.getName());
	                }
	                // Runs for both the direct and the requirements-check paths, so the hook fires
	                // before the download has necessarily begun.
	                onItemDownloadStarted(app, position);
	                break;
	            }
            	// Launches by package name, falling back to the app id when the package name is
            	// null or empty.
            	case 600:
	                actionBarHelper.launchApp(TextUtils.isEmpty(app.getPkgName()) 
	                			? app.getId() : app.getPkgName());
	                if (getStatsCategory() != null)
	                {
	                	AnalyticsLogger.trackEvent(getActivity(), getStatsCategory(), String.valueOf(position), app.getId() + "/" + "button_launch", 1);
	                }
	                break;
            	case 210:
            	case 300:
            		// do nothing
            		break;
            	// Updates pass true for useDownloadManager, so PermissionCallback uses
            	// downloadListItem; the event action is position + 1 followed by "-app updates".
            	case 500:
            		startInstallFlow(app, true, position, broadcastResultValue);
            		if (getStatsCategory() != null)
	                {
            			String actionName = (position + 1) + "-app updates";
	                	AnalyticsLogger.trackEvent(getActivity(), getStatsCategory(), actionName, app.getName(), 1);
	                }
            		onItemUpdated(app, position);
            		break;
	        }

        // force a data refresh on the adapter
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Uses the same status mapping as onStatusClick, but its default branch always calls
     * startInstallFlow directly with no requirements check, passes 0 as broadcastResultValue, and
     * logs analytics only for downloads.
     */
    public final void onItemActionClick(AppListItemProto.AppListItem app, int position)
    {
    	Integer status = AppsStatusProvider.statusMap.get(app.getId());
    	if (status==null) status = -1;
    	
        // Branch on the app's current status
        switch (status)
	        {
	            case 200:
	                actionBarHelper.installDownloadedApp(app.getId());
	                break;
	                
	            case 100:
	            case 130:
	            case 190:
	            case 800:
	                // Click is ignored
	                break;

	            case 140:
	                app.getName();
	                actionBarHelper.reportDownload(app.getId(), -1);
	                break;
	                
	            case 180:
	                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
	                break;
	                
	            case 220:
	                AppDownloader.restartDownloadsByPackage(getActivity(), app.getId());
	                break;
	                
	            default:
	            {
	            	// Open the lite download URL externally
	                if(app.getLiteDownloadURL()!=null && app.getLiteDownloadURL().length()!=0)
	                {
	                    if(BeldaViaUtils.isPackageInstalled(getActivity(), "com.google.android.gsf"))   // if Google Services Framework installed
	                    {
	                        Intent intent = new Intent();
	                        intent.setAction(Intent.ACTION_VIEW);
	                        intent.setData(Uri.parse(app.getLiteDownloadURL())); 
	                        startActivity(intent);
	                        // Here the hook fires right after the lite URL is opened; the non-lite
	                        // branch below does not call it.
	                        onItemDownloadStarted(app, position);
	                    }
	                    else
	                    {
	                        BeldaViaUtils.showOptionsDialog(getActivity());
	                        return;
	                    }
	                }
	                else
	                {
	                	// 0 is passed as broadcastResultValue; a later replay through
	                	// DownloadCheckCallback reaches onStatusClick with that 0 and download
	                	// true.
	                	startInstallFlow(app, false, position, 0);
		                AnalyticsLogger.trackEvent(getActivity(), getStatsCategory(), 
		                            (position + 1) + "-app downloads", 
		                            app.getName(), 1);
	                }
	                break;
	            }
            	case 600:
	                actionBarHelper.launchApp(TextUtils.isEmpty(app.getPkgName()) 
	                			? app.getId() : app.getPkgName());
	                break;
            	case 210:
            	case 300:
            		// do nothing
            		break;
            	case 500:
            		startInstallFlow(app, true, position, 0);
            		onItemUpdated(app, position);
            		break;
	        }

        // force a data refresh on the adapter
        adapter.notifyDataSetChanged();
    }
    
    void startInstallFlow(AppListItemProto.AppListItem app, 
    			final boolean useDownloadManager, int position, 
    			final int broadcastResultValue)
	{
	    // Items that BeldaViaUtils.isFreeItem rejects are sent to openDetails instead of
	    // downloading.
	    if(BeldaViaUtils.isFreeItem(app)) 
	    {
	    	// When checkStorageSpaceFor returns false the flow stops here with no further call.
	    	if (actionBarHelper.checkStorageSpaceFor(app.getApkSize()))
	    	{
	        	DoneCallback onDone = new DownloadCheckCallback(this, app, 
	        				position, broadcastResultValue);
	        	// When checkRootOnce returns true the network check is not run here;
	        	// DownloadCheckCallback.onDone, if called, replays the click through onStatusClick
	        	// with download true.
	        	if (!BeldaViaUtils.checkRootOnce(getActivity(), onDone ))
	        	{
			    	// The APK size string is parsed into a number for the mobile network check;
			    	// PermissionCallback receives its yes/no result and picks the download call by
			    	// useDownloadManager.
			    	long apkSize = BeldaViaUtils.parseSizeString( app.getApkSize() );
			    	BooleanCallback onResult = new PermissionCallback(this, useDownloadManager, app);
			    	
			    	BeldaViaUtils.checkMobileNetworkAndRun(getActivity(), apkSize, onResult);
	        	}
	    	}
	    } 
	    else 
	    {
	        openDetails(app, position);
	    }
	}

    @Override
    public void onPause() 
    {
    	super.onPause();
        // Unregisters the observer registered in onResume so status changes are not delivered
        // while paused.
        if (statusObserver != null)
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
    }

    @Override
    public void onResume() 
    {
    	super.onResume();
        
        // The column count is recomputed on each resume because the orientation may have changed
        // while the fragment was not visible.
        if (adapter != null)
        {
	        // update the number of columns on resume based on the current orientation
	        int cols;
	        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
	        	cols = AppManager.gridColsPortrait;
	        else 
	        	cols = AppManager.gridColsLandscape;
	        
	        adapter.setColumnCount(cols);
	        adapter.notifyDataSetChanged();
        }
        
        // notifyForDescendants is true, so changes to any URI beneath the provider's content URI
        // also reach the observer.
        if (statusObserver != null)
            getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), 
            			true, statusObserver);
    }

    @Override
    public void onDestroyView() 
    {
    	super.onDestroyView();
    	
    	// The ad views are removed and the container reference dropped along with the destroyed
    	// view.
    	if(adContainer!=null)
    	{
    		adContainer.removeAllViews();
    		adContainer = null;
    	}
    	
        // Nulling the observer makes later onPause and onResume calls skip it until
        // onActivityCreated creates a new one.
        if (statusObserver != null)
        {
            getActivity().getContentResolver().unregisterContentObserver(statusObserver);
            statusObserver = null;
        }
        if (viewCache != null) viewCache.clear();
    }
    
	@Override
	protected final void onReload()
	{
		// Reload goes through the adapter's current page; nothing happens before the adapter
		// exists.
		if (adapter != null) adapter.reloadCurrentPage();
	}

	@Override
	protected final void loadPage(int pageNumber) 
	{
		
	}

	protected abstract Loader<List<AppListItemProto.AppListItem>> createLoader(int id);

	protected abstract String getStatsCategory() ;

	@Override
	public final String getErrorMessage()
	{
		// The message comes from errorMessageFor using the subclass's category id.
		return errorMessageFor(getCategoryId());
	}
	
    protected abstract int getSortOrder();
    
	protected abstract int getCategoryId();
	
	protected abstract int getPageCount();
	
	protected abstract int getLayoutType();

	protected final void setAppList(List<AppListItemProto.AppListItem> apps)
	{
		// Lists delivered while detached, or before onActivityCreated creates the adapter, are
		// dropped rather than queued.
		if (this.isAdded() && adapter != null)
		{
			adapter.setItems(apps);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		// Only landscape gets the landscape column count here, so undefined orientation gets the
		// portrait count, whereas onActivityCreated and onResume give portrait columns only to
		// portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			adapter.setColumnCount(AppManager.gridColsLandscape);
		else 
			adapter.setColumnCount(AppManager.gridColsPortrait);
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Called when user clicks an item, even if the item has not started downloading
	 */
    protected void onItemSelected(AppListItemProto.AppListItem item, int position) {}
    
	/**
	 * Called when user clicks the download button and a download for this item has been started
	 */
    protected void onItemDownloadStarted(AppListItemProto.AppListItem item, int position) {}
    
	/**
	 * Called when user clicks the update button
	 */
    protected void onItemUpdated(AppListItemProto.AppListItem item, int position) {}
}
