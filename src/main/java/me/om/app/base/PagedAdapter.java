/*
 * Grouped-row adapter that fetches pages as the list scrolls and appends loader results, reporting
 * each outcome to an AdapterCallback. onScroll asks the subclass to fetch the current page through
 * createChildParams. onLoadFinished appends the rows, drops result lists whose hash was already
 * seen, and advances page. getTotalPages, showPage and createChildParams come from subclasses.
 */
package me.om.app.base;

import android.app.Activity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.om.ax.AdapterCallback;
import me.beldavia.ui.RowGroupingAdapter;
import me.beldavia.ui.RowItem;

public abstract class PagedAdapter<T extends RowItem> extends RowGroupingAdapter<T> implements LoaderCallbacks,
    OnScrollListener {

  protected int page = 1;
  /**
   * Hashes of the result lists already appended; null and empty results share the value -1.
   */
  Set<Integer> loadedHashes = new HashSet<Integer>();
  private AdapterCallback listener;
  public Activity activity;

  public PagedAdapter(Activity activity, int rowLimit, AdapterCallback listener) {
    super(activity, rowLimit);
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Fetches when the total is unknown (0) or page has not passed it, and the bottom row is
    // visible or the list has only 1 or 2 rows. For example, first 10 + visible 5 == total 15
    // triggers a fetch. Repeated scroll events can request the same page more than once, and the
    // hash check below keeps a duplicate result from being added twice.
    if ((getTotalPages() == 0 || page <= getTotalPages())
        && ((firstVisibleItem + visibleItemCount == totalItemCount) || totalItemCount == 1 || totalItemCount == 2)) {
      createChildParams(page);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  public final void reloadCurrentPage() {
    showPage(page);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    List<T> dataList = (List<T>) data;
    int hash = dataList == null || dataList.size() == 0 ? -1 : dataList.hashCode();
    if (page <= getTotalPages()) {
      // A repeated result only refreshes the views; the callback is not told and page does not
      // move.
      if (loadedHashes.contains(hash)) {
        notifyDataSetChanged();
        return;
      }
      if (dataList != null && dataList.size() > 0) {
        for (T t : dataList) {
          addItem(t);
        }
        loadedHashes.add(hash);
      }
    }
    listener.onLoadFinished();
    // An empty result, or a total of 0 or less, counts as a failure. On page 1 it is reported as a
    // first-page failure, otherwise as a next-page failure, and page stays the same so the fetch
    // can be retried.
    if (dataList == null || dataList.size() <= 0 || getTotalPages() <= 0) {
      if (page == 1) {
        listener.onFirstPageFailed();
      } else {
        listener.onNextPageFailed();
      }
    } else {
      // With 3 total pages, a result for page 2 reports onLoadMore and moves page to 3. A result
      // for page 3 reports onLastPageLoaded and moves page to 4, after which onScroll stops
      // fetching because 4 > 3.
      if (page < getTotalPages()) {
        listener.onLoadMore();
        page++;
      } else if (page >= getTotalPages()) {
        listener.onLastPageLoaded();
        page++;
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public void onLoaderReset(Loader loader) {

  }

  public abstract int getTotalPages();

  public abstract void showPage(int index);

  public abstract void createChildParams(int page);
}
