package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the apps status provider while MyAppsMoveToSdFragment is resumed: a change re-reads the
 * list and refreshes the selection and the batch button.
 */
final class MoveToSdContentObserver extends ContentObserver {
    final MyAppsMoveToSdFragment fragment;

    MoveToSdContentObserver(MyAppsMoveToSdFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (fragment.isAdded() && fragment.cursorAdapter != null) {
            android.database.Cursor cursor = fragment.cursorAdapter.getCursor();
            if (cursor != null && !cursor.isClosed()) {
                cursor.requery();
            }
            fragment.cursorAdapter.notifyDataSetChanged();
            fragment.pruneSelection();
            fragment.updateBatchState();
        }
    }
}
