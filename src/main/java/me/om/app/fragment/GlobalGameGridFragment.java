package me.om.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.AppListProto.AppList;

/**
 * App grid whose list comes from GlobalGameLoader and reaches handleAppList through uiHandler.
 */
public class GlobalGameGridFragment extends BaseListFragment{

	/**
	 * Ad row views keyed by list position. They are held weakly, so a collected one is rebuilt,
	 * and the map is cleared when the view is destroyed.
	 */
	Map<Integer,WeakReference<RelativeLayout>> adViewCache;

	/**
	 * cacheKey and pageCount are static and written by GlobalGameLoader, so every instance shares
	 * them.
	 */
	public static int cacheKey = 0;
	static int pageCount = 0;
	/**
	 * View id that marks an ad row. canReuseView and bindView use it to tell ad rows from app
	 * rows.
	 */
	static int adItemType = 1;
	private LinearLayout adContainer;
	
	GlobalGameGridAdapter adapter;
	protected Handler uiHandler = new AppGridHandler(this);

	@Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adViewCache == null)
        	adViewCache = new HashMap<Integer, WeakReference<RelativeLayout>>();
        
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.app_grid, container, false);
        adContainer = (LinearLayout)content.findViewById(R.id.adView);
        String PUBLISHER_ID = "YOUR_ADVIEW_PUBLISHER_ID";
        AdViewLayout adView = new AdViewLayout(getActivity(),PUBLISHER_ID);
        adContainer.addView(adView);
        return content;
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ListView listView = getListView();
        // The footer is added before setListAdapter, because older Android versions reject
        // addFooterView once an adapter is set.
        listView.addFooterView(footerView);
        int columns;
        if (getActivity().getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
            columns = AppManager.gridColsPortrait;
        } else {
            columns = AppManager.gridColsLandscape;
        }
        adapter = new GlobalGameGridAdapter(this, getActivity(), columns, new ListLoadStateListener(this));
        setListAdapter(adapter);
        listView.setOnScrollListener(adapter);
        adapter.setOnItemClickListener(new AppGridItemClickListener(this));
    }

    @Override
    public void onPause () {
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();
    	if(adapter != null)
    		adapter.notifyDataSetChanged();
    }

	/**
	 * Left empty; the adapter's own loadPage starts the loaders.
	 */
	@Override
	protected final void loadPage(int pageNumber) {
	}
    
	@Override
    public void onDestroyView () {
        super.onDestroyView();

        if (adapter != null){
        	adapter = null;
        }
        if (adContainer != null){
        	adContainer.removeAllViews();
        	adContainer = null;
        }
        
        if (adViewCache != null) {
            adViewCache.clear(); 
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) { 
        super.onConfigurationChanged(newConfig);
        
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        	adapter.setColumnCount(AppManager.gridColsLandscape);
        	
        } else {
        	adapter.setColumnCount(AppManager.gridColsPortrait);
        }
        
        adapter.notifyDataSetChanged();
        
    }

	@Override
	protected final void onReload() {
		adapter.reloadCurrentPage();
	}
	
	@Override
	public final String getErrorMessage() {
		return errorMessageFor(cacheKey);
	}
	
	/**
	 * Expects a non-empty AppList in msg.obj and replaces all adapter items instead of appending.
	 */
	public final void handleAppList(Message msg) {
		if (!isAdded()) return;
		
		// Loaders 1 up to the old pageCount are destroyed before pageCount is overwritten.
		// Swapping these steps would leave older loaders running.
		for (int i = 1; i <= pageCount; i++) {
			getLoaderManager().destroyLoader(i);
		}
		
		AppList appList = (AppList)msg.obj;
		pageCount = appList.getPagesCount();
		List<AppListItem> items =	appList.getAppList();
    	
		// adapter is null after onDestroyView, so a late message is dropped.
		if (!isAdded() || adapter == null)
			return;
    	
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
}
