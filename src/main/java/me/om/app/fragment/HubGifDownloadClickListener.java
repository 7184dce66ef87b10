package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.request.ApiClient;
import me.beldavia.protobuf.HomePageListProto;

/**
 * Click handler that downloads the item's GIF into the callback.
 */
final class HubGifDownloadClickListener implements View.OnClickListener {
    final HubGifLoadCallback callback;
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;

    HubGifDownloadClickListener(HubGifLoadCallback callback, BaseListFragment fragment, HomePageListProto.HomePageList.HomePageListItem item) {
        this.callback = callback;
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * The flag is set in c() and cleared in d(), and only when the request key equals the bound
     * expectedUrl. A request for another URL therefore never blocks this one.
     */
    @Override
    public final void onClick(View view) {
        // Start the download only if one is not already running
        if (!this.callback.isLoading()) {
            ApiClient.request(this.fragment.getActivity(), this.item.getGifUrl(), this.callback);
        }
    }
}
