/*
 * Listens for the load of one cover ad started by FacebookAdCoverView. A failure removes the item
 * from the list with the same removeItem call the ten-second timeout makes. A success binds the ad
 * into the card that was created with this listener.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

final class FacebookAdListener implements AdListener {
    final View adView;
    final FacebookAdViewHolder holder;
    final NativeAd nativeAd;
    final BaseListFragment parent;
    final ProgressBar progressBar;
    final HomePageListProto.HomePageList.HomePageListItem receivedAppItem;

    FacebookAdListener(View view, BaseListFragment baseListFragment, HomePageListProto.HomePageList.HomePageListItem homePageListItem, NativeAd nativeAd, ProgressBar progressBar, FacebookAdViewHolder facebookAdViewHolder) {
        this.adView = view;
        this.parent = baseListFragment;
        this.receivedAppItem = homePageListItem;
        this.nativeAd = nativeAd;
        this.progressBar = progressBar;
        this.holder = facebookAdViewHolder;
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        HomeHelper.removeItem(this.adView, this.parent, 3, 0, this.receivedAppItem);
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        // Binds only when the callback's ad is the exact instance this listener was built for and
        // the fragment still has an activity. Otherwise the load is ignored, and the timeout then
        // finds the ad loaded and leaves the item in place.
        if (this.nativeAd != null && this.nativeAd == ad && this.parent.getActivity() != null) {
            this.progressBar.setVisibility(View.GONE);
            FacebookAdCoverView.bindAd(this.parent.getActivity(), this.holder, this.nativeAd);
            // After a bind, the item's link is written to the shared static AdConfig.adUnitId,
            // replacing any earlier value.
            AdConfig.adUnitId = this.receivedAppItem.getLink();
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }
}
