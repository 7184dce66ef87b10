/*
 * Fragment that lists installed apps whose provider rows have apptype 0 and status 600 or 500, and
 * offers batch uninstall of ticked apps only when a su binary is present. The selection is a map
 * from package to cursor position, shared with ManageAppsAdapter, the select-all listener, the
 * observer and the background uninstall task; updateButtons derives the batch button and the
 * select-all box from its size. The view is built in onCreateView and the cursor and adapter in
 * onActivityCreated. An observer on the provider is registered in onResume and removed in onPause,
 * and onDestroyView closes the cursor and releases the views and helpers.
 */
package me.om.app.fragment;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import me.om.app.base.BaseListFragment;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public final class SystemAppsFragment extends BaseListFragment {

    /**
     * The map, observer and handler exist before any lifecycle callback; the observer and handler
     * keep a reference to this fragment.
     */
    public SystemAppsFragment() {
        
        selected = new HashMap<String,Integer>();
        observer = new SystemAppsObserver(this);
        handler = new SystemAppsRefreshHandler(this);
    }

    /**
     * Does nothing while the selection is empty; otherwise the button stays unclickable until
     * SystemUninstallTask finishes and re-enables it.
     */
    static void startBatchUninstall(SystemAppsFragment fragment) {
        if (fragment.selected != null && !fragment.selected.isEmpty()) {
            fragment.batchButton.setClickable(false);
            new SystemUninstallTask(fragment).executeInParallel(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "myapps_uninstaller_system");
        
        // Checked once per creation; onCreateView uses the result to choose between the batch
        // controls and the plain header.
        showBatch = BeldaViaUtils.hasSuBinary();
        
        Resources res = getResources();
        // Pixel size used as both the width and the height of each icon.
        iconSize = res.getDimensionPixelSize(R.dimen.global_icon_small_size);
    }

	@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);    
        
        View view = inflater.inflate(R.layout.myapps_fragment, container, false);
        TextView vEmpty = ((TextView)view.findViewById(android.R.id.empty));
        vEmpty.setText(R.string.myapps_empty_installed_hint);
        
        View batchLayout = view.findViewById(R.id.batch_layout);
        // Without a su binary the batch row is hidden and the installed header is shown instead;
        // the button and box are still wired below, so updateButtons keeps updating hidden views.
        if(!showBatch) {
        	
        	View title = view.findViewById(R.id.installed_head);
        	title.setVisibility(View.VISIBLE);
        	batchLayout.setVisibility(View.GONE);
        	
        } else {
        	
            view.findViewById(R.id.installed_head).setVisibility(View.GONE);
        	batchLayout.setVisibility(View.VISIBLE);
        }
        
        batchButton = (Button)view.findViewById(R.id.batch);
        batchButton.setText(R.string.batch_uninstall);
        batchButton.setOnClickListener(new SystemBatchUninstallListener(this));
        checkAll=(CheckBox)view.findViewById(R.id.batch_check);
        checkAll=(CheckBox)view.findViewById(R.id.batch_check);
        checkAll.setOnClickListener(new SystemCheckAllListener(this));
    	// checkAll must be found here, because updateButtons uses it without a null check once the
    	// adapter exists.
    	adContainer = (LinearLayout)view.findViewById(R.id.adView);
		
        // An ad view is placed in the ad container; onDestroyView removes it.
        AdViewLayout mLayout = new com.beldavia.ads.aggregationads.core.AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
        adContainer.addView(mLayout);
		return view ;
	}  

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        
        super.onActivityCreated(savedInstanceState);  
        // Rows are ordered by apptype descending, then status, then localized app name; the
        // positions saved in the selection are positions in this cursor, and column indices
        // elsewhere depend on this projection.
        Cursor cursor = getActivity().getContentResolver()
        		.query(AppsStatusProvider.getContentUri(getActivity()), 
        				AppDownloader.appColumns, 
        				"(status='600'  OR status='500' ) AND apptype='0'", 
        				null, 
        				"apptype DESC, status , appname COLLATE LOCALIZED ASC ");
        // ManageAppsAdapter also serves as the list's scroll listener below, so it must implement
        // AbsListView.OnScrollListener.
        adapter = new ManageAppsAdapter(this, getActivity(), cursor);
        ListView lv = getListView();
        
        // Zero-height, non-clickable header view
        View fakeHeader = new View(getActivity());
        fakeHeader.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
        fakeHeader.setClickable(false);
        fakeHeader.setOnClickListener(null);
        fakeHeader.setBackgroundColor(getResources().getColor(R.color.background_default));
        // The header is added before setListAdapter, which older platform ListView implementations
        // require.
        lv.addHeaderView(fakeHeader);
        
        setListAdapter(adapter);
        lv.setOnScrollListener(adapter);
    }
    
    /**
     * Same rules as the personal list. For example, with 5 rows and 5 selected the box is ticked
     * and the label reads Uninstall(all-5); with 1 selected it reads Uninstall(1); with none the
     * button is disabled and shows plain Uninstall.
     */
    void updateButtons() {
    	
    	if(adapter == null || !isAdded())
    		return;
    	
    	int checkCount = 0;
    	if(selected != null)
    		checkCount = selected.size();
    	int totalCount = adapter.getCount();

    	if(batchButton != null) {
    	
	    	if(checkCount == 0)
	    		batchButton.setEnabled(false);
	    	else
	    		batchButton.setEnabled(true);
	    	
	    	if(checkCount != 0 && checkCount == totalCount) {
	    		checkAll.setChecked(true);
	    	} else {
	    		checkAll.setChecked(false);
	    	}
	    	
	    	if(checkCount == 0 || totalCount == 0) {
	    		batchButton.setText(R.string.Uninstall);
	    	} 
	    	else {
	    		if(totalCount == checkCount) {
	    			batchButton.setText(getString(R.string.Uninstall)+"("+getString(R.string.all)+"-"+totalCount+")");
	    		} else {
	    			batchButton.setText(getString(R.string.Uninstall)+"("+checkCount+")");
	    		}
	    	}
    	}
    }
    
    /**
     * Hands one uninstall to actionBarHelper; SystemUninstallTask calls it once for each reachable
     * selected row.
     */
    public void uninstallPackage(String pkgName) {
    	actionBarHelper.uninstallApp(pkgName);
    }
    
	@Override
	public void onPause() {
        super.onPause();
        // Guards against the null observer left by onDestroyView.
        if (observer != null) {
        	getActivity().getContentResolver().unregisterContentObserver(observer);
        }
	}

    @Override
    public void onResume() {
        super.onResume();
        
        // Changes made while paused were not observed, so the selection is pruned and the controls
        // refreshed before listening again.
        pruneSelection();
        updateButtons();
        
        // A new observer is created when the fragment resumes after onDestroyView cleared the old
        // one.
        if(observer == null)
        	observer = new SystemAppsObserver(this);
        // Registration also covers URIs below the provider URI, since notifyForDescendants is
        // true.
        getActivity().getContentResolver().registerContentObserver(
        		AppsStatusProvider.getContentUri(getActivity()), true, observer);
	}
	
	/**
	 * Called through SystemAppsRefreshHandler; skipped while the fragment is detached.
	 */
	public void refreshSelection() {
		
		if(isAdded())
			updateButtons();			
	}
	
	// Drops selected packages that are no longer in the cursor
	void pruneSelection() {
		
        // Each key is compared with column 6 of every row; an empty cursor clears the map. The
        // lock is shared with SystemUninstallTask.
        if(selected != null && selected.size() > 0) {

        	Cursor cursor = adapter.getCursor();
    		
    		if(cursor != null && cursor.getCount() > 0) {
        		Set<String> keys = selected.keySet();
        		synchronized(selected) {
        		// Removing through the iterator avoids ConcurrentModificationException on the key
        		// set.
        		for(Iterator<String> itr = keys.iterator(); itr.hasNext(); ) {
        			String key = itr.next();
        			boolean notExist = true;
        			for(int i = 0; i < cursor.getCount(); i++) {
        				if(cursor.moveToPosition(i) && key.equals(cursor.getString(6))) {
           					notExist = false;
        					break;
        				}
        			}
        			if(notExist) {
        				itr.remove();
                    }
        		}}
        	} else {
        		selected.clear();
        	}
		}		
	}
	
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		
		// Close the cursor and release the adapter
		if(adapter != null) {
    		Cursor c = adapter.getCursor();
    		if(c != null)
    			c.close();
    		adapter = null;
    	}
		// Saved positions belong to the cursor that was just closed, so the selection is discarded
		// with it.
		selected.clear();
		
    	if(adContainer != null) {
		    adContainer.removeAllViews();
	        adContainer = null;
    	}
	        
        // onPause has already unregistered the observer; setting it to null makes onResume build a
        // new one.
        observer = null;
        handler = null;
        batchButton=null;
	}
	
    /**
     * Both base-class hooks are left empty; this list neither pages nor reloads through them.
     */
    @Override
    protected void onReload() {
    	
    }

    @Override
    protected void loadPage(int index) {
    	
    }

    /**
     * Set in onCreate from the su check; read only in onCreateView.
     */
    boolean showBatch;
	Button batchButton;
	CheckBox checkAll;
	int iconSize;
	ManageAppsAdapter adapter;
	/**
	 * Package name mapped to its 0-based cursor position; created in the constructor and shared
	 * with the adapter, the listeners, the observer and the uninstall task.
	 */
	HashMap<String, Integer> selected;
    private LinearLayout adContainer;
    SystemAppsObserver observer;
	SystemAppsRefreshHandler handler;

}
