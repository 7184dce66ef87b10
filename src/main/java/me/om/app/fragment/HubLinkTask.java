/*
 * Background job for openHubDetail that reports a clicked hub link by calling ImageApi.recordClick
 * with the fragment's activity.
 */
package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.ImageApi;

final class HubLinkTask implements Runnable {
    final BaseListFragment fragment;
    final String link;

    HubLinkTask(BaseListFragment listFragment, String linkUrl) {
        fragment = listFragment;
        link = linkUrl;
    }

    @Override
    public final void run() {
        ImageApi.recordClick(fragment.getActivity(), link);
    }
}
