package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.huewu.pla.lib.MultiColumnListView;
import com.d.a.b.f_2;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;

/**
 * A list page whose items come page by page from loaders (not the list base of me.om.app.base):
 * createAdapter gives the adapter over items, onCreateLoader(page) the loader of a page (pages
 * start at 1), getPageCount the number of pages, createHeaderView an optional header. The next
 * page loads when the list is scrolled to its end; a first page that brings nothing shows the
 * error layout.
 */
public abstract class BaseListFragment<T> extends Fragment implements LoaderManager.LoaderCallbacks<List<T>>,
        AbsListView.OnScrollListener {
    protected View rootView;
    protected MultiColumnListView listView;
    protected BaseAdapter adapter;
    protected List<T> items;
    View errorLayout;
    /** The grid size the subclass asked for, in portrait and in landscape. */
    int portraitColumns = 1;
    int landscapeColumns = 1;
    private int nextPage = 1;

    protected abstract Loader<List<T>> onCreateLoader(int page);

    /** The adapter over items; it sets items itself. */
    protected abstract BaseAdapter createAdapter();

    protected abstract int getPageCount();

    /** A view shown above the items, or null. */
    protected View createHeaderView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_list_page, container, false);
        listView = (MultiColumnListView) rootView.findViewById(android.R.id.list);
        errorLayout = rootView.findViewById(R.id.reload_layout);
        return rootView;
    }

    /** Puts the header and the adapter on the list; called from onCreateView. */
    protected final void initViews() {
        View header = createHeaderView();
        if (header != null) {
            listView.addHeaderView(header);
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adapter != null) {
            getLoaderManager().initLoader(nextPage, null, this);
        }
    }

    protected final void setGridSize(int portrait, int landscape) {
        portraitColumns = portrait;
        landscapeColumns = landscape;
    }

    /** Loads the items again from the first page. */
    final void reload() {
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        for (int page = 2; page <= nextPage; page++) {
            getLoaderManager().destroyLoader(page);
        }
        nextPage = 1;
        getLoaderManager().restartLoader(nextPage, null, this);
    }

    public final f_2 getImageLoader() {
        return ((BaseActivity) getActivity()).getImageLoader();
    }

    @Override
    public final Loader<List<T>> onCreateLoader(int id, Bundle args) {
        return onCreateLoader(id);
    }

    @Override
    public void onLoadFinished(Loader<List<T>> loader, List<T> data) {
        if (data != null && data.size() > 0) {
            if (items != null) {
                items.addAll(data);
            }
            nextPage = loader.getId() + 1;
            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (loader.getId() == 1 && errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<T>> loader) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isAdded() && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                && nextPage > 1 && nextPage <= getPageCount()
                && getLoaderManager().getLoader(nextPage) == null) {
            getLoaderManager().initLoader(nextPage, null, this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
