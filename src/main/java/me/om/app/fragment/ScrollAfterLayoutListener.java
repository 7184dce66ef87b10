package me.om.app.fragment;

import android.view.ViewTreeObserver;

/**
 * After the next layout pass of the details page, scrolls it to the related apps section, once.
 */
final class ScrollAfterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppDetailsFragment fragment;
    final ViewTreeObserver observer;

    ScrollAfterLayoutListener(AppDetailsFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onGlobalLayout() {
        if (observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
        }
        if (fragment.isAdded() && fragment.detailsScrollView != null && fragment.relatedLayout != null) {
            fragment.detailsScrollView.smoothScrollTo(0, fragment.relatedLayout.getTop());
        }
    }
}
