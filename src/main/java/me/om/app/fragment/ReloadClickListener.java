/*
 * Retry handler: it swaps the reload layout for the loading layout and starts a new
 * RecommendFetchThread, whose message later updates the views again.
 */
package me.om.app.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final SearchHomeFragment fragment;

    ReloadClickListener(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.reloadLayout.setVisibility(View.GONE);
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
        // A fresh thread is needed because a Thread can be started only once.
        this.fragment.fetchThread = new RecommendFetchThread(this.fragment);
        this.fragment.fetchThread.start();
    }
}
