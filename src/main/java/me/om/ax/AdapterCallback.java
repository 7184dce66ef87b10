package me.om.ax;

/**
 * Load-state callbacks a paging adapter sends to its fragment after each page load.
 */
public interface AdapterCallback {
    /** A load finished, whatever its outcome; called before the outcome callback. */
    void onLoadFinished();

    /** The first page came back empty or failed: the whole list offers a reload. */
    void onFirstPageFailed();

    /** A later page came back empty or failed: the footer offers a reload. */
    void onNextPageFailed();

    /** More pages follow: the footer shows its spinner. */
    void onLoadMore();

    /** The last page is in: the footer goes away. */
    void onLastPageLoaded();
}
