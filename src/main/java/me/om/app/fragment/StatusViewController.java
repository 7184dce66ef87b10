/*
 * Drives the status footer and list visibility of a StatusListFragment from paging callbacks. It
 * shows the loading indicator while more pages follow, the retry group on failure, and removes the
 * footer after the last page. Each callback stops early once the fragment has no view.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.ax.AdapterCallback;
import me.om.ax.R;

public final class StatusViewController implements AdapterCallback {


    final StatusListFragment fragment;

    public StatusViewController(final StatusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished() {

        if (fragment.getView() == null) {
            return;
        }
    }

    @Override
    public void onLastPageLoaded() {

        if (fragment.getView() == null) {
            return;
        }

        fragment.listView.setVisibility(View.VISIBLE);

        // The footer is removed only when the list has at least one footer.
        if (fragment.listView != null
                && fragment.statusLayout != null
                && fragment.listView.getFooterViewsCount() > 0) {
            fragment.listView.removeFooterView(fragment.statusLayout);
        }
    }

    @Override
    public void onNextPageFailed() {

        if (fragment.getView() == null || fragment.statusLayout == null) {
            return;
        }

        // 重新加载区域已显示时不再重复设置
        if (fragment.retryGroup.getVisibility() == View.VISIBLE) {
            return;
        }

        // The footer becomes visible with the spinner hidden and the retry group shown.
        fragment.statusLayout.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.retryGroup.setVisibility(View.VISIBLE);
        // A new retry listener is attached each time this failure state is shown.
        fragment.retryButton.setOnClickListener(new ExpandClickListener(fragment));
    }

    @Override
    public void onFirstPageFailed() {

        if (fragment.getView() == null) {
            return;
        }

        // Unlike onNextPageFailed, a network error hides the list entirely.
        fragment.listView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.retryGroup.setVisibility(View.VISIBLE);
        // Unlike onNextPageFailed, this sets the network error text on the error view.
        fragment.errorTextView.setText(fragment.getString(R.string.network_conn_error));
    }

    @Override
    public void onLoadMore() {

        if (fragment.getView() == null) {
            return;
        }

        fragment.listView.setVisibility(View.VISIBLE);

        // More pages follow: the footer shows the loading indicator and hides retry.
        if (fragment.statusLayout != null) {
            fragment.statusLayout.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.retryGroup.setVisibility(View.GONE);
        }
    }
}
