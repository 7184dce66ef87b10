/*
 * Cursor adapter base that keeps its context in a public field and implements the scroll listener
 * with empty callbacks, which subclasses may override.
 */
package me.om.app.base;

import android.content.Context;
import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.CursorAdapter;

public abstract class BaseCursorAdapter extends CursorAdapter implements
        AbsListView.OnScrollListener {
    public Context context;

    public BaseCursorAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
}
