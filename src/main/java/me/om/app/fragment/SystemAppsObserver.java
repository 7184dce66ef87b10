/*
 * Watches the provider for the system list: on each change it prunes the selection, then, while
 * the fragment is visible and still has its handler, posts a message that refreshes the buttons.
 * Callbacks run on a Handler bound to the constructing thread's looper.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class SystemAppsObserver extends ContentObserver {

    public SystemAppsObserver(SystemAppsFragment fragment) {
        super(new Handler());
        owner = fragment;
    }

    @Override
    final public void onChange(boolean selfChange) {

        owner.pruneSelection();
        if (owner.isVisible() && owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
    }
    
    final SystemAppsFragment owner;
}
