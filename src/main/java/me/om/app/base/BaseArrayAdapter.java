/*
 * Array adapter that fetches pages of items in the background as its list scrolls to the end.
 * Subclasses supply fetchData, getPageCount and createView. onScroll or startLoad asks the
 * LoadTaskController for a LoadTask, which appends the fetched items, notifies the AdapterCallback
 * and advances currentPage.
 */
package me.om.app.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import java.util.List;

import me.om.ax.AdapterCallback;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> implements AbsListView.OnScrollListener
{
    AdapterCallback listener;
    final Activity activity;
    /**
     * Holds at most one LoadTask at a time; start requests made while one is held are ignored.
     */
    final LoadTaskController loadHelper = new LoadTaskController(this);
    protected int currentPage = 1;
    private boolean loading = false;

    /** The activity is used to post loaded items to the UI thread **/
    public BaseArrayAdapter(Activity activity, AdapterCallback listener, List<T> items)
    {
        super(activity, 0, items);
        this.listener = listener;
        this.activity = activity; 
    }

    /** Return the data to be appended to list **/
    public abstract List<T> fetchData();

    public abstract int getPageCount();

    /** Implement this to return the view for each data item **/
    public abstract View createView(int position, View convertView);

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        // A page count of 0 means no limit; otherwise loading stops once LoadTask pushes
        // currentPage past the count.
        if ((getPageCount() == 0 || currentPage <= getPageCount()))
        {
            // Totals of 1 or 2 also trigger a load, so a very short list keeps fetching even when
            // no scroll reaches its end.
            if ((firstVisibleItem + visibleItemCount == totalItemCount || totalItemCount == 1 || totalItemCount == 2) && !loading)
            {
                loadHelper.startTask();
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        return createView(position, convertView);
    }

    public final void startLoad() 
    {
        loadHelper.startTask();
    }

    public final void cancelLoad()
    {
        loadHelper.cancelTask();
    }

    public final int getCurrentPage()
    {
        return currentPage;
    }

    public final void pauseLoading()
    {
        // Blocks only scroll-triggered loads; startLoad still starts a task.
        loading = true;
    }

    public final void resumeLoading()
    {
        loading = false;
    }
}
