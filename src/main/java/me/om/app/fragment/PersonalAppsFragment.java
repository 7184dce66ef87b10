/*
 * Fragment that lists installed apps whose provider rows have apptype 1 and status 600 or 500, and
 * lets the user tick apps and uninstall them in one batch. The selection is a map from package to
 * cursor position, shared with the adapter, the check listeners, the observer and the background
 * uninstall task; updateButtons derives the batch button and the select-all box from its size. The
 * view is built in onCreateView and the cursor and adapter in onActivityCreated. A content
 * observer on the provider is registered in onResume and removed in onPause, and it prunes stale
 * selections when data changes. onDestroyView closes the cursor and releases the views and
 * helpers.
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

public final class PersonalAppsFragment extends BaseListFragment {

    /**
     * The map, observer and handler are created before any lifecycle callback runs; the observer
     * and handler keep a reference to this fragment.
     */
    public PersonalAppsFragment() {
    	
    	selected = new HashMap<String,Integer>();
        observer = new PersonalAppsObserver(this);
    	handler = new PersonalAppsHandler(this);
    }

    /**
     * Ignores the click when nothing is selected; otherwise the button is made unclickable until
     * the task's onPostExecute restores it, and the task runs in parallel.
     */
    static void startBatchUninstall(PersonalAppsFragment fragment) {
        if (fragment.selected != null && !fragment.selected.isEmpty()) {
            fragment.batchButton.setClickable(false);
            new PersonalUninstallTask(fragment).executeInParallel(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "myapps_uninstaller_personal");
        
        Resources res = getResources();
        // Pixel size the adapter uses as both the width and the height of each loaded icon.
        iconSize = res.getDimensionPixelSize(R.dimen.global_icon_small_size);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	super.onCreateView(inflater, container, savedInstanceState);  
        
        View view = inflater.inflate(R.layout.myapps_fragment, container, false);
        TextView vEmpty = ((TextView)view.findViewById(android.R.id.empty));
        vEmpty.setText(R.string.myapps_empty_installed_hint);

        batchButton = (Button)view.findViewById(R.id.batch);
        batchButton.setText(R.string.batch_uninstall);
        // The button and the select-all box must be found here, because updateButtons uses
        // checkAll without a null check once the adapter exists.
        batchButton.setOnClickListener(new BatchUninstallListener(this));
        checkAll=(CheckBox)view.findViewById(R.id.batch_check);
        checkAll=(CheckBox)view.findViewById(R.id.batch_check);
        checkAll.setOnClickListener(new PersonalAppsCheckAllListener(this));
        adContainer = (LinearLayout)view.findViewById(R.id.adView);
		
        // An ad view is added to the ad container; onDestroyView removes it again.
        AdViewLayout mLayout = new com.beldavia.ads.aggregationads.core.AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
        adContainer.addView(mLayout);
		return view ;
        
	}   

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        
        super.onActivityCreated(savedInstanceState);  
        // Rows are ordered by apptype descending, then status, then app name in localized order;
        // the selection map stores positions in this cursor, and the column indices read elsewhere
        // depend on this projection.
        Cursor cursor = getActivity().getContentResolver()
        		.query(AppsStatusProvider.getContentUri(getActivity()), 
        				AppDownloader.appColumns, 
        				"(status='600'  OR status='500' ) AND apptype='1'", 
        				null, 
        				"apptype DESC, status , appname COLLATE LOCALIZED ASC ");
        
        // The adapter also serves as the list's scroll listener, so its base class must implement
        // AbsListView.OnScrollListener for this to compile.
        adapter = new PersonalAppsAdapter(this, getActivity(), cursor);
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
     * Derives the controls from the number selected compared with the row count. With 3 rows: 0
     * selected disables the button, clears the box and shows plain Uninstall; 2 selected enables
     * it as Uninstall(2); 3 selected ticks the box and shows Uninstall(all-3), built from the
     * localized strings. Nothing happens until the adapter exists and the fragment is attached.
     */
    void updateButtons() {
    	
    	if(adapter == null || !isAdded())
    		return;
    	
    	int checkCount = 0;
    	if(selected != null)
    		checkCount = selected.size();
    	int totalCount = adapter.getCount();
    	
    	if(batchButton != null) {
    	
			if (checkCount == 0)
				batchButton.setEnabled(false);
			else
				batchButton.setEnabled(true);

			if (checkCount != 0 && checkCount == totalCount) {
				checkAll.setChecked(true);
			} else {
				checkAll.setChecked(false);
			}

			if (checkCount == 0 || totalCount == 0) {
				batchButton.setText(R.string.Uninstall);
			} else if (totalCount == checkCount) {
				batchButton.setText(getString(R.string.Uninstall) + "("
						+ getString(R.string.all) + "-" + totalCount + ")");
			} else {
				batchButton.setText(getString(R.string.Uninstall) + "("
						+ checkCount + ")");
			}
		}
    }
    
	/**
	 * Puts each cursor row's package into the map with its 0-based row position, overwriting
	 * entries that are already there. The cursor is left on its last row, and updateButtons is not
	 * called here.
	 */
	public void selectAll() {
	
		Cursor cursor = adapter.getCursor();
		
		if(cursor != null && cursor.getCount() > 0) {
			
			int position = 0;
			if(cursor.moveToFirst()) {
				do {
					
					String pkgName = cursor.getString(6);
					selected.put(pkgName, position);
					position ++;
				} while(cursor.moveToNext());
			}
		}
		
		adapter.notifyDataSetChanged();
		batchButton.setClickable(true);
	}
	
	/**
	 * Empties the map and makes the batch button unclickable; like selectAll, it leaves the label
	 * and the select-all box unchanged.
	 */
	public void clearSelection() {
		
		selected.clear();
		adapter.notifyDataSetChanged();
		batchButton.setClickable(false);
	}
	
	/**
	 * Hands one uninstall to actionBarHelper from the base class; PersonalUninstallTask calls it
	 * once for each selected row it can reach.
	 */
	public void uninstallPackage(String pkgName) {
		
		actionBarHelper.uninstallApp(pkgName);
	}

	@Override
	public void onPause() {
        super.onPause();
        // The null check covers the observer that onDestroyView clears.
        if (observer != null) {
        	getActivity().getContentResolver().unregisterContentObserver(observer);
        }
	}

    @Override
    public void onResume() {
        super.onResume();
        
        // Selection is pruned and the controls refreshed before re-registering, because changes
        // made while paused were not observed.
        pruneSelection();
        updateButtons();
        
        // onDestroyView sets the observer to null, so a new one is made when the fragment resumes
        // afterwards.
        if(observer == null)
        	observer = new PersonalAppsObserver(this);
        // The true argument also delivers changes to URIs below the provider URI.
        getActivity().getContentResolver().registerContentObserver(
        		AppsStatusProvider.getContentUri(getActivity()), true, observer);
	}
	
	/**
	 * Target of PersonalAppsHandler's messages; does nothing while the fragment is detached.
	 */
	public void refreshSelection() {
		if (isAdded()) {
			updateButtons();
		}
	}
	
	// Drops selected packages that are no longer in the cursor
	void pruneSelection() {
		
        // Each key is compared with column 6 of every row, so the cost is selected count times row
        // count. An empty cursor clears the whole map. The lock is the same map object the
        // uninstall task locks.
        if(selected != null && selected.size() > 0) {

        	Cursor cursor = adapter.getCursor();
    		
    		if(cursor != null && cursor.getCount() > 0) {
        		Set<String> keys = selected.keySet();
        		synchronized(selected) {
        		// Keys are removed through the iterator, so the key set can shrink during the loop
        		// without ConcurrentModificationException.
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
		// Stored positions refer to the cursor that was just closed, so the selection is dropped
		// with it.
		selected.clear();
        
        if(adContainer != null) {
	        adContainer.removeAllViews();
	        adContainer = null;
        }
		
        // onPause, which runs before onDestroyView, has already unregistered the observer; setting
        // it to null lets onResume create a fresh one.
        observer = null;
        handler = null;
        batchButton=null;
	}
	
    /**
     * Both base-class hooks are left empty; this fragment neither pages nor reloads through them.
     */
    @Override
    protected void onReload() {
    	
    }

    @Override
    protected void loadPage(int index) {
    	
    }
	
	Button batchButton;
	CheckBox checkAll;
	int iconSize;
	PersonalAppsAdapter adapter;
	/**
	 * Package name mapped to its 0-based cursor position at the time of selection; created in the
	 * constructor and read by the adapter, the listeners, the observer and the uninstall task.
	 */
	HashMap<String, Integer> selected;
	private LinearLayout adContainer;
	PersonalAppsObserver observer;
	PersonalAppsHandler handler;
	
}
