/*
 * When run, passes the fragment's activity, read at run time rather than at construction, together
 * with the stored message and 2, to ImageApi.favoriteActivity.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.ImageApi;

final class ShowMessageRunnable implements Runnable {
    final BaseListFragment fragment;
    final String message;

    ShowMessageRunnable(BaseListFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        ImageApi.favoriteActivity(fragment.getActivity(), message, 2);
    }
}
