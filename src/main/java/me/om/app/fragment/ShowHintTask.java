package me.om.app.fragment;

final class ShowHintTask implements Runnable {
    final HomeListFragment fragment;

    ShowHintTask(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped once the fragment is detached, since the load needs its activity.
        if (fragment.isAdded()) {
            HomeListFragment.loadRecommendAppList(fragment.getActivity());
        }
    }
}
