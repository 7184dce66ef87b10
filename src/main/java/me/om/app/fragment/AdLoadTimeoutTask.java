package me.om.app.fragment;

import android.view.View;

import com.facebook.ads.NativeAd;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

/**
 * Runs ten seconds after a cover ad request and removes the list item if the ad has still not
 * loaded.
 */
final class AdLoadTimeoutTask implements Runnable {
    final NativeAd val$nativeAd;
    final View val$view;
    final BaseListFragment val$parent;
    final HomePageListProto.HomePageList.HomePageListItem val$receivedAppItem;

    AdLoadTimeoutTask(NativeAd nativeAd, View view, BaseListFragment baseListFragment, HomePageListProto.HomePageList.HomePageListItem homePageListItem) {
        this.val$nativeAd = nativeAd;
        this.val$view = view;
        this.val$parent = baseListFragment;
        this.val$receivedAppItem = homePageListItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An ad that loaded at any point before this runs keeps the item in the list.
        if (this.val$nativeAd.isAdLoaded()) {
            return;
        }
        HomeHelper.removeItem(this.val$view, this.val$parent, 3, 0, this.val$receivedAppItem);
    }
}
