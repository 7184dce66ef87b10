/*
 * Background task that loads one page for a BaseArrayAdapter. doInBackground stores fetchData's
 * result in data. onPostExecute posts the items to the UI thread, reports to the adapter's
 * listener and updates currentPage. It finishes by having the controller drop it, so the next
 * startTask creates a new task.
 */
package me.om.app.base;

import java.util.List;

import me.beldavia.utility.BackgroundTask;

public final class LoadTask extends BackgroundTask
{
    List data;
    final BaseArrayAdapter adapter;

    public LoadTask(BaseArrayAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        data = adapter.fetchData();
        return true;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        if (data != null && adapter.activity != null)
        {
            adapter.activity.runOnUiThread(new AddItemsRunnable(this));
        }
        adapter.listener.onLoadFinished();
        // Advances currentPage after a non-empty page while the page count is known. An empty
        // result calls onFirstPageFailed on page 1 and onNextPageFailed after that.
        if (data != null && data.size() > 0 && adapter.getPageCount() > 0)
        {
            // On the last page currentPage moves past the count, which stops onScroll's loads:
            // with 3 pages, loading page 3 sets currentPage to 4, and 4 <= 3 fails.
            if (adapter.currentPage == adapter.getPageCount())
            {
                adapter.listener.onLastPageLoaded();
                adapter.currentPage++;
            }
            else if (adapter.currentPage < adapter.getPageCount())
            {
                adapter.listener.onLoadMore();
                adapter.currentPage++;
            }
        }
        else
        {
            if (adapter.currentPage == 1)
            {
                adapter.listener.onFirstPageFailed();
            }
            else
            {
                adapter.listener.onNextPageFailed();
            }
        }

        adapter.loadHelper.cancelTask();
    }
}
