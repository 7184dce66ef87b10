package me.om.app.fragment;

final class ShowToastTask implements Runnable {
    final HomeListFragment fragment;

    ShowToastTask(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped once the fragment is detached, since the load needs its activity.
        if (fragment.isAdded()) {
            HomeListFragment.loadRecommendItem(fragment.getActivity());
        }
    }
}
