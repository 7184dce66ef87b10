/*
 * Paged array adapter over a LinkedList that it shares with ArrayAdapter, so addFirstItem inserts
 * straight at the top of the displayed data, and the caller must then call notifyDataSetChanged.
 * clear also resets currentPage to 1, so loading restarts from the first page.
 */
package me.om.app.base;

import android.app.Activity;

import java.util.LinkedList;

import me.om.ax.AdapterCallback;

public abstract class BufferedListAdapter<T> extends BaseArrayAdapter<T> {
    private LinkedList<T> items;
    public BufferedListAdapter(Activity activity, AdapterCallback listener,
            LinkedList<T> items) {
        super(activity, listener, items);
        this.items = items;
    }

    public final LinkedList<T> getItems() {
        return items;
    }

    public final void addFirstItem(T item) {
        assert (items != null);
        items.addFirst(item);
    }
    
    @Override
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
            currentPage = 1;
        }
    }
}
