/*
 * Hides the fragment's inform view when run; GONE also frees its layout space, unlike INVISIBLE.
 */
package me.om.app.fragment;

import android.view.View;

final class HideProgressTask implements Runnable {
    final HomeListFragment fragment;

    HideProgressTask(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.informView.setVisibility(View.GONE);
    }
}
