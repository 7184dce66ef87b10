/*
 * Hides a cover-ad item that failed to load in time: when run, it removes the item from the parent
 * list unless its NativeAd has loaded by then.
 */
package me.om.app.fragment;

import android.view.View;

import com.facebook.ads.NativeAd;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class AdLoadTimeoutTask implements Runnable {
    final NativeAd nativeAd;
    final View view;
    final BaseListFragment parent;
    final HomePageListProto.HomePageList.HomePageListItem receivedAppItem;

    AdLoadTimeoutTask(NativeAd nativeAd, View view, BaseListFragment baseListFragment, HomePageListProto.HomePageList.HomePageListItem homePageListItem) {
        this.nativeAd = nativeAd;
        this.view = view;
        this.parent = baseListFragment;
        this.receivedAppItem = homePageListItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A loaded ad means the listener already bound it, so the timeout does nothing and the
        // item stays in the list.
        if (this.nativeAd.isAdLoaded()) {
            return;
        }
        HomeHelper.removeItem(this.view, this.parent, 3, 0, this.receivedAppItem);
    }
}
