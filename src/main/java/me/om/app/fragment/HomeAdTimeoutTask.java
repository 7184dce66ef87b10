/*
 * Timeout check for a home ad card that drops the ad section through HomeHelper.removeItem when
 * the ads manager has nothing loaded.
 */
package me.om.app.fragment;

import com.facebook.ads.NativeAdsManager;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

final class HomeAdTimeoutTask implements Runnable {
    final NativeAdsManager adsManager;
    final AdCardHolder holder;
    final BaseListFragment fragment;
    final HomePageListItem listItem;

    HomeAdTimeoutTask(NativeAdsManager adsManager, AdCardHolder holder, BaseListFragment fragment, HomePageListItem listItem) {
        this.adsManager = adsManager;
        this.holder = holder;
        this.fragment = fragment;
        this.listItem = listItem;
    }

    // Removes the ad section if no ads were loaded by the time this runs
    @Override
    public void run() {
        // If ads already loaded, the task does nothing and HomeAdListener keeps the card.
        if(!adsManager.isLoaded()){
            HomeHelper.removeItem(holder.rootView, fragment, 1, 0, listItem);
        }
    }
}
