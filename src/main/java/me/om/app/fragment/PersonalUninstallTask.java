/*
 * Background task that uninstalls every selected app and then clears the selection. The background
 * step walks the map's stored positions while holding the map's lock, moves the adapter's cursor
 * to each position, reads column 29 there and passes it to the fragment's uninstallPackage; an
 * exception for one entry is printed and the loop continues. Afterwards, if the fragment is still
 * attached, the batch button becomes clickable again and the list is redrawn.
 */
package me.om.app.fragment;

import android.database.Cursor;

import java.util.Iterator;

import me.beldavia.utility.BackgroundTask;

final class PersonalUninstallTask extends BackgroundTask {

    PersonalUninstallTask(PersonalAppsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return uninstallSelected();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Views are touched only while the fragment is attached.
        if (fragment.isAdded()) {
            fragment.batchButton.setClickable(true);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always returns null. When the adapter, cursor or map is missing or the cursor is empty,
     * nothing is uninstalled and the selection stays as it is.
     */
    private Void uninstallSelected() {

        if (fragment.adapter != null) {
            Cursor cursor = fragment.adapter.getCursor();
            if (cursor != null && cursor.getCount() != 0 && fragment.selected != null) {
                synchronized (fragment.selected) {
                    Iterator<Integer> iterator = fragment.selected.values().iterator();
                    // The loop visits the map's values in HashMap order, not in row order, and
                    // ends at the first missing next element.
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        
                        Integer index = iterator.next();
                        int position = index.intValue();
                        
                        try {
                            // A position the current cursor cannot reach, for example after rows
                            // were removed, is skipped without an error.
                            if (cursor.getCount() > 0 && cursor.moveToPosition(position)) {
                                String pkgName = cursor.getString(29);
                                fragment.uninstallPackage(pkgName);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } while (true);
                    
                    // The selection is cleared inside the lock after every entry has been tried,
                    // so a concurrent prune waits and never sees a half-cleared map.
                    fragment.selected.clear();
                }
            }
        }

        return null;
    }

    final PersonalAppsFragment fragment;
}
