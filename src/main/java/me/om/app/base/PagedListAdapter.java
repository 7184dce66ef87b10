/*
 * Grid adapter that pages through results with a loader. onScroll calls the subclass's loadPage
 * for currentPage, and onLoadFinished passes the loader's list to handleLoadResult, which adds new
 * items, reports to the ListLoadStateListener and advances currentPage. loadedHashes drops any
 * list whose hash was already added, so loading the same page again adds nothing.
 */
package me.om.app.base;

import android.app.Activity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PagedListAdapter<T> extends GridAdapter<T> implements LoaderManager.LoaderCallbacks, AbsListView.OnScrollListener {
    protected int currentPage = 1;
    Set<Integer> loadedHashes = new HashSet<Integer>();
    private ListLoadStateListener listener;
    public Activity activity;
    
    public abstract void refreshPage(int page);
    public abstract void loadPage(int page);
    public abstract int getPageCount();
    
    public PagedListAdapter(Activity act, int cols, ListLoadStateListener listener) {
        super(act, cols);
        this.listener = listener;
        this.activity = act;
    }
    
    @Override
    protected boolean canReuseView(View v, int position) {
        return true;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // There is no loading flag here, so each qualifying scroll calls loadPage again, and the
        // hash check in handleLoadResult drops repeated pages. Lists of up to 3 items also trigger
        // a load.
        if ((getPageCount() == 0 || currentPage <= getPageCount())
                && (firstVisibleItem + visibleItemCount == totalItemCount || totalItemCount == 1
                        || totalItemCount == 2 || totalItemCount == 3)) {
            loadPage(currentPage);
        }        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleLoadResult(loader, (List)data);
    }
    
    @Override
    public void onLoaderReset(Loader loader) {
    }
    
    public final void reloadCurrentPage() {
        refreshPage(currentPage);
    }
    
    public void handleLoadResult(Loader<List<T>> loader, List<T> list) {
        int hash = (list==null || list.size()==0) ? -1 : list.hashCode();
        if (getPageCount() == 0 || currentPage <= getPageCount()) {
            // A duplicate returns before any listener call, so currentPage does not advance.
            if (loadedHashes.contains(hash)) {
                notifyDataSetChanged();
                return;
            }
            // Once past the last page, results are no longer added, but the listener is still told
            // about them.
            if (list != null && list.size() > 0) {
                for (T t : list)
                    add(t);
                loadedHashes.add(hash);

            }
        }

        // currentPage advances only after a non-empty page, with no upper limit when the page count is 0. An empty
        // result calls onFirstPageFailed on page 1 and onNextPageFailed after that.
        listener.onLoadFinished();
        // A negative page count sends even a non-empty result to the failure callbacks.
        if (list != null && list.size() > 0 && getPageCount() >= 0)
        {
            if (getPageCount() == 0 || currentPage < getPageCount())
            {
                listener.onLoadMore();
                currentPage++;
            } else if (currentPage >= getPageCount())
            {
                // With 2 pages, loading page 2 sets currentPage to 3, and onScroll's 3 <= 2 check
                // then stops further loads.
                listener.onLastPageLoaded();
                currentPage++;
            }
        } else
        {
            if (currentPage == 1) {
                listener.onFirstPageFailed();
            } else {
                listener.onNextPageFailed();
            }
            
        }
        notifyDataSetChanged();
        
    }


    public final void setListener(ListLoadStateListener listener) {
        this.listener = listener;
    }

    public final void reset() {
        currentPage = 1;
        clear();
        loadedHashes.clear();    
    }

    public final void setItems(List<T> aItems) {
        reset();
        // The supplied list counts as page 1, so the next load requests page 2.
        currentPage = 2;        
        items = aItems;
    }
    
    @Override
    public final List<T> getItems() {
        return items;
    }

}
