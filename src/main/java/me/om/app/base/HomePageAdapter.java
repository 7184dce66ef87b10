/*
 * Adapter for home page items that keeps its data in its own LinkedList rather than ArrayAdapter's
 * list. Scrolling to the end starts a request through the subclass's requestPage, and
 * onLoadFinished merges the result. Refresh type 0 prepends a new head of the list, while type 1
 * appends the next page. The paging position is read from the tab's static cache in
 * HomeListFragment, chosen by getTabType. loadedHashes makes any list whose hash was already
 * merged be skipped, and progress goes to a ListLoadStateListener.
 */
package me.om.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import me.om.app.fragment.HomeListFragment;
import me.om.app.fragment.DynamicHomePageLoader;
import me.beldavia.api.request.DynamicHomePageRequest;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.MappingCacheDataListProto;

public abstract class HomePageAdapter extends ArrayAdapter<HomePageListItem> implements
        AbsListView.OnScrollListener, LoaderManager.LoaderCallbacks {
    protected Activity activity;
    LinkedList<HomePageListProto.HomePageList.HomePageListItem> items;
    /**
     * Set when onScroll starts a request and cleared only in onLoadFinished, so only one request
     * is outstanding at a time.
     */
    private boolean loading = false;
    /**
     * Index of the current entry in the tab's mapping cache; buildTimeBundle and the next-id check
     * both read it.
     */
    private int pageIndex = 0;
    /**
     * True until the first onLoadFinished; until then a scroll load asks for the first-open
     * request with start id "0".
     */
    boolean firstLoad = true;
    /**
     * Holds hashes of result lists already merged. -1 stands for an empty or null list, and
     * onLoadFinished itself never adds it.
     */
    Set<Integer> loadedHashes = new HashSet<Integer>();
    private ListLoadStateListener listener;

    public HomePageAdapter(Activity act, ListLoadStateListener listener) {
        // The list handed to ArrayAdapter stays empty; all data lives in items.
        super(act, 0, new LinkedList<HomePageListProto.HomePageList.HomePageListItem>());
        this.listener = listener;
        this.activity = act;


    }
    
    public abstract void requestPage(int hash, Bundle bundle);
    public abstract void requestRefresh(int hash, Bundle bundle);
    public abstract void updateState(boolean refresh, int count);
    public abstract int getTabType();
    
    


    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's data must be a list of HomePageListItem and the loader a
        // DynamicHomePageLoader, or the casts throw.
        @SuppressWarnings("unchecked")
        List<HomePageListItem> list = (List<HomePageListItem>)data;
        loading = false;
        DynamicHomePageLoader hplLoader = (DynamicHomePageLoader)loader;
        int refreshType = hplLoader.refreshType;
        // List.hashCode is computed from the elements, so an identical page gives the same hash
        // and is skipped below.
        int hash = (list==null || list.size()==0) ? -1 : list.hashCode();
        if (!loadedHashes.contains(hash)) {
            // Drop leading carousel items before a new carousel is prepended
            if (refreshType == 0
                        && items != null && items.size() > 0 && list != null && list.size() > 0 && list.get(0).getDataType() == 1 ) {
                // Removes every leading type-1 item from the current list.
                while (items.size() > 0 && items.get(0)!= null && items.get(0).hasDataType()
                        && items.get(0).getDataType() == 1) {
                    
                    removeFromList(items.get(0));
                }
                if (!firstLoad)
                {
                    // Finds the first item in the new list whose data type is not 1. For example,
                    // [1,1,2] stops at i=2, which is below the size of 3, so items, hashes and
                    // pageIndex are reset. [1,1] ends with i equal to the size, and the rest of
                    // the list is kept.
                    int i;
                    for (i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).hasDataType()
                                && list.get(i).getDataType() == 1) {
                        } else
                            break;
        
                    }
                    if (i < list.size()) {
                        items.clear();
                        loadedHashes.clear();
                        pageIndex = 0;
                    }
                } else
                {
                    // On the first load the list is always rebuilt from scratch.
                    items.clear();
                    loadedHashes.clear();
                    pageIndex = 0;
                    
                }
            }
            if (list != null && list.size() > 0) {
                if (refreshType == 0) {
                    // Walking backwards while calling addFirst keeps the new list's order:
                    // prepending [A,B] to [X] gives [B,X], then [A,B,X].
                    for (int i = list.size()-1; i >=0; i--) {
                        HomePageListItem item = list.get(i);
                        if (items == null)
                            items = new LinkedList<HomePageListItem>();
                        items.addFirst(item);
                    }
                } else
                {
                    for (HomePageListItem item : list) {
                        addItem(item);
                    }
                }
                // Only a non-empty list is recorded, so an empty result can repeat and still reach
                // the listener.
                loadedHashes.add(hash);
                notifyDataSetChanged();
            }
            // Appends advance pageIndex while the cache entry at pageIndex+1, or the last entry if
            // there is none, has a next id other than "-1". A "-1" ends paging through onLastPageLoaded.
            if (refreshType == 1) {
                loader.getId();
                listener.onLoadFinished();
                if (list != null && list.size() > 0) {


                    MappingCacheDataListProto.MappingCacheDataList dataCache;
                    if (getTabType() == 0) {
                        dataCache = HomeListFragment.zeroTypeDataCache;
                    } else {
                        dataCache = HomeListFragment.oneTypeDataCache;
                    }

                    String nextId = "";
                    // For example, with 3 cache entries and pageIndex 1 the id comes from entry 2.
                    // At pageIndex 2 there is no entry 3, so the last entry, 2, is read again.
                    if (dataCache.getMappingCacheDataCount() >  pageIndex + 1) {
                        nextId = dataCache.getMappingCacheDataList().get(pageIndex+1).getNextTimeDatatId();
                    } else {
                        nextId = dataCache.getMappingCacheDataList().get(dataCache.getMappingCacheDataCount()-1).getNextTimeDatatId();
                    }
                    if (!nextId.equals("-1")) {
                        listener.onLoadMore();
                        pageIndex++;
                    } else
                    {
                        listener.onLastPageLoaded();
                    }
                } else
                {
                    // An empty append counts as a first-page failure while pageIndex is 0 and as a
                    // next-page failure after that.
                    if (pageIndex == 0) { 
                        listener.onFirstPageFailed();
                    } else {
                        listener.onNextPageFailed();
                    }
                    
                }
            } else
            {
                MappingCacheDataListProto.MappingCacheDataList dataCache = null;
                if (getTabType() == 0) {
                    dataCache = HomeListFragment.zeroTypeDataCache;
                } else {
                    dataCache = HomeListFragment.oneTypeDataCache;
                }
                // For a refresh, a cache with exactly one entry whose next id is "-1" reports the
                // last page.
                if (dataCache != null && dataCache.getMappingCacheDataCount() == 1) {
                    if ("-1".equals(dataCache.getMappingCacheData(0).getNextTimeDatatId())) {
                        listener.onLastPageLoaded();                      
                    }
                }
            }
        }
        // This runs even when the hash was already seen; the update count is 0 on the first open
        // or when no list arrived.
        if (refreshType == 0) {
            updateState(hplLoader.firstOpen, (hplLoader.firstOpen || list==null)? 0 : hplLoader.updateCount);
        }
        // Cleared whatever the result, so the next scroll pages with buildTimeBundle instead of
        // the first-open request.
        firstLoad = false;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
    
    @Override
    public void remove(HomePageListItem obj) {
        removeFromList(obj);

    }

    @Override
    public void add(HomePageListItem obj) {
        addItem(obj);
    }




    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (loading)
            return;
        // Uses >= so that reaching or passing the last item starts a load.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            if (firstLoad) {
                final MappingCacheDataListProto.MappingCacheDataList dataCache;
                if (getTabType() == 0) {
                    dataCache = HomeListFragment.zeroTypeDataCache;
                } else {
                    dataCache = HomeListFragment.oneTypeDataCache;
                }
                // "0" is used for all three ids when the tab has no cached entries.
                String startTimeId = "0";
                String cacheMaxTime = "0";
                String cacheMinTime = "0";
                if (dataCache != null && dataCache.getMappingCacheDataCount() > 0) {
                    startTimeId = dataCache.getMappingCacheDataList().get(0).getNextTimeDatatId();
                    cacheMaxTime = dataCache.getMappingCacheDataList().get(0).getMaxTimeDataId();
                    cacheMinTime = dataCache.getMappingCacheDataList().get(0).getMinTimeDataId();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("HOME_FIRST_OPEN", true);
                bundle.putInt("HOME_REFRESH_UP_DOWN_TYPE", 0);
                bundle.putString("HOME_START_TIME_ID", "0");
                bundle.putString("HOME_END_TIME_ID", startTimeId);
                bundle.putString("HOME_CACHE_TIME_MAX", cacheMaxTime);
                bundle.putString("HOME_CACHE_TIME_MIN", cacheMinTime);
                // The request key is the hash of the start id, here "0".
                requestPage("0".hashCode(), bundle );
            } else {
                final MappingCacheDataListProto.MappingCacheDataList dataCache;
                if (getTabType() == 0) {
                    dataCache = HomeListFragment.zeroTypeDataCache;
                } else {
                    dataCache = HomeListFragment.oneTypeDataCache;
                }
                Bundle bundle = DynamicHomePageRequest.buildTimeBundle(pageIndex, dataCache);
                if (bundle != null) {
                    String startId = bundle.getString("HOME_START_TIME_ID");
                    bundle.putInt("HOME_REFRESH_UP_DOWN_TYPE", 1);
                    requestPage(startId.hashCode(), bundle );
                }
                                
            }
            
        }
    }


    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    
    
    /**
     * Appends without notifying; onLoadFinished notifies after its loop.
     */
    public final void addItem(HomePageListProto.HomePageList.HomePageListItem item) {
        if (items == null)
            items = new LinkedList<HomePageListItem>();
        items.add(item);
    }
    
    private void removeFromList(HomePageListProto.HomePageList.HomePageListItem item) {
        if (items != null) {
            items.remove(item);
        }
    }
    
    /**
     * Returns false when items was never created or does not hold the item.
     */
    public final boolean removeItem(HomePageListProto.HomePageList.HomePageListItem item) {
        return items != null ? items.remove(item) : false;
    }
    
    /**
     * Leaves loadedHashes and pageIndex unchanged and does not notify.
     */
    @Override
    public void clear(){
        if(items != null)
            items.clear();
    }
    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public final HomePageListProto.HomePageList.HomePageListItem getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return (items != null && position < items.size()) ? items.get(position) : null;
    }


    /**
     * Requests the page at pageIndex again as an append-type refresh. The key is the hash of the
     * start and end ids joined together, unlike the start-id hash onScroll uses.
     */
    public final void reloadCurrent() {
        final MappingCacheDataListProto.MappingCacheDataList dataCache;
        if (getTabType() == 0) {
            dataCache = HomeListFragment.zeroTypeDataCache;
        } else {
            dataCache = HomeListFragment.oneTypeDataCache;
        }
        Bundle bundle = DynamicHomePageRequest.buildTimeBundle(pageIndex, dataCache);
        if (bundle != null) {
            String startId = bundle.getString("HOME_START_TIME_ID");
            String endId = bundle.getString("HOME_END_TIME_ID");
            bundle.putInt("HOME_REFRESH_UP_DOWN_TYPE", 1);
            requestRefresh((startId+endId).hashCode(), bundle );

        }
        
    }
    
    /**
     * Returns the live list, which stays null until the first item is added.
     */
    public final List<HomePageListItem> getItems() {
        return items;
    }
    
    /**
     * Marks a result hash as merged, so onLoadFinished ignores any later list with that hash.
     */
    public final void markHashLoaded(int hash) {
        if (loadedHashes != null)
            loadedHashes.add(hash);
    }

}
