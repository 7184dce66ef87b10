/*
 * Array adapter that keeps its rows in its own LinkedList rather than in ArrayAdapter's storage,
 * and overrides add, clear, remove, getCount and getItem to use that list. Paging works as in
 * PagedAdapter but also checks the loader id. Results from a loader with a positive id are
 * appended and advance page. Results from an id of 0 or below are put at the front, even after the
 * last page, and leave page as it is. Outcomes are reported to a ListLoadStateListener.
 */
package me.om.app.base;

import android.app.Activity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class PagedArrayAdapter<T> extends ArrayAdapter<T> implements LoaderCallbacks, OnScrollListener {

  protected int page;
  Set<Integer> loadedHashes;
  /**
   * Created on the first add or prepend and replaced by replaceItems. While it is null, getCount
   * returns 0 and getItem returns null.
   */
  LinkedList<T> items;

  private ListLoadStateListener listener;
  protected Activity activity;

  public abstract int getTotalPages();

  public abstract void loadPage(int page);

  public abstract void showPage(int index);

  public PagedArrayAdapter(Activity activity, ListLoadStateListener listener) {
    super(activity, 0, new LinkedList<T>());
    page = 1;
    loadedHashes = new HashSet<Integer>();
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if ((getTotalPages() == 0 || page <= getTotalPages())
        && ((firstVisibleItem + visibleItemCount == totalItemCount) || totalItemCount == 1 || totalItemCount == 2)) {
      loadPage(page);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void add(T item) {
    if (items == null)
      items = new LinkedList<T>();
    items.add(item);
  }

  @Override
  public void clear() {
    if (items != null)
      items.clear();
  }

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public T getItem(int position) {
    // Any position at or past the end gives null instead of throwing.
    return items != null && position < items.size() ? items.get(position) : null;
  }

  public final void reloadCurrentPage() {
    showPage(page);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onLoadResult(loader, (List<T>) data);
  }

  public void onLoadResult(Loader<List<T>> loader, List<T> data) {
    int hash = data == null || data.size() == 0 ? -1 : data.hashCode();
    // Positive-id results are only taken while page is within the total, but results with an id of
    // 0 or below are always taken, so newer rows can still be placed in front after the last page.
    if (page <= getTotalPages() || loader.getId() <= 0) {
      if (loadedHashes.contains(hash)) {
        notifyDataSetChanged();
        return;
      }
      if (data != null && data.size() > 0) {
        for (T card : data) {
          if (loader.getId() > 0) {
            add(card);
          } else {
            if (items == null)
              items = new LinkedList<T>();
            // addFirst is called once per item, so a result [a, b, c] ends up at the front as c,
            // b, a.
            items.addFirst(card);
          }
        }
        loadedHashes.add(hash);
      }
    }
    int id = loader.getId();
    // onLoadFinished is called for every result, before the outcome callback.
    listener.onLoadFinished();
    if (data == null || data.size() <= 0 || getTotalPages() <= 0) {
      if (page == 1) {
        listener.onFirstPageFailed();
      } else {
        listener.onNextPageFailed();
      }
    } else {
      if (page < getTotalPages()) {
        listener.onLoadMore();
        // Only positive-id loads advance page. A prepend with id 0 reports the same outcome but
        // leaves page alone, so the next scroll still fetches the same following page.
        if (id > 0) {
          page++;
        }
      } else if (page >= getTotalPages()) {
        listener.onLastPageLoaded();
        if (id > 0) {
          page++;
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public void onLoaderReset(Loader loader) {

  }

  /**
   * Returns to page 1 with no rows and no remembered hashes, so results seen before will be
   * accepted again.
   */
  public void reset() {
    page = 1;
    clear();
    loadedHashes.clear();
  }

  /**
   * Installs a copy of data as if page 1 had loaded and sets page to 2, so the next scroll fetches
   * the page after it. The hash of data is not recorded here; addLoadedHash can record it.
   */
  public void replaceItems(List<T> data) {
    reset();
    page = 2;
    items = new LinkedList<T>(data);
  }

  /**
   * Returns the live list, not a copy; it may be null before anything is added.
   */
  public final List<T> getItems() {
    return items;
  }

  public final void addLoadedHash(int itemsHashCode) {
    if (loadedHashes != null) {
      loadedHashes.add(itemsHashCode);
    }
  }

  public final boolean removeItem(T t) {
    return items != null && items.remove(t);
  }

  @Override
  public void remove(T t) {
    if (items != null) {
      items.remove(t);
    }
  }
}
