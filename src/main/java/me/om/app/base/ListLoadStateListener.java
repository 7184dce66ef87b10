/*
 * Turns adapter load events into visibility changes on a BaseListFragment's list, footer and
 * reload panels. Handlers act only while the fragment still has a view, so events that arrive
 * after the view is destroyed change nothing.
 */
package me.om.app.base;

import android.view.View;
import android.widget.ListView;

import me.om.ax.AdapterCallback;

public class ListLoadStateListener implements AdapterCallback {

  public ListLoadStateListener(BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    // More pages remain: the list is shown and the footer goes back to its spinner state with the
    // reload controls hidden.
    if (fragment.getView() != null) {
      fragment.getListView().setVisibility(View.VISIBLE);
      if (fragment.footerView != null) {
        fragment.footerView.setVisibility(View.VISIBLE);
        fragment.footerProgress.setVisibility(View.VISIBLE);
        fragment.reloadGroup.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onNextPageFailed() {
    if (fragment.getView() != null) {
      // A later page failed: the footer shows its reload row and the rows already loaded stay
      // visible.
      fragment.showFooterReload();
    }
  }

  @Override
  public final void onFirstPageFailed() {
    if (fragment.getView() != null) {
      // The first page failed: the full-screen reload panel replaces the loading panel.
      fragment.showReloadLayout();
    }
  }

  @Override
  public void onLoadFinished() {
    if (fragment.getView() == null) {

    }
  }

  @Override
  public void onLastPageLoaded() {
    if (fragment.getView() != null) {
      ListView listView = fragment.getListView();
      listView.setVisibility(View.VISIBLE);
      // After the last page, the footer is taken off so no spinner row stays at the end of the
      // list. The footer-count check skips removal when no footer is attached.
      if (listView != null && fragment.footerView != null && listView.getFooterViewsCount() > 0) {
        listView.removeFooterView(fragment.footerView);
      }
    }
  }

  final BaseListFragment fragment;
}
