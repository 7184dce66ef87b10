/*
 * Loads the manage items for the fragment's activity, but only while the fragment is attached,
 * since the load needs that activity.
 */
package me.om.app.fragment;

final class ShowMessageTask implements Runnable {
    final HomeListFragment fragment;

    ShowMessageTask(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            HomeListFragment.loadManageItems(fragment.getActivity());
        }
    }
}
