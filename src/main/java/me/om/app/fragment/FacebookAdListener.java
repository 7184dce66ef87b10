package me.om.app.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;

/**
 * Handles one cover-card ad request: it binds the ad on load and drops the item on error.
 */
final class FacebookAdListener implements AdListener {
    final View val$adView;
    final FacebookAdViewHolder val$holder;
    final NativeAd val$nativeAd;
    final BaseListFragment val$parent;
    final ProgressBar val$progressBar;
    final HomePageListProto.HomePageList.HomePageListItem val$receivedAppItem;

    FacebookAdListener(View view, BaseListFragment baseListFragment, HomePageListProto.HomePageList.HomePageListItem homePageListItem, NativeAd nativeAd, ProgressBar progressBar, FacebookAdViewHolder facebookAdViewHolder) {
        this.val$adView = view;
        this.val$parent = baseListFragment;
        this.val$receivedAppItem = homePageListItem;
        this.val$nativeAd = nativeAd;
        this.val$progressBar = progressBar;
        this.val$holder = facebookAdViewHolder;
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        // Any load error removes the item from the list instead of leaving an empty card.
        HomeHelper.removeItem(this.val$adView, this.val$parent, 3, 0, this.val$receivedAppItem);
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        // Binds only when the callback is for this listener's own ad and the fragment is still
        // attached, meaning getActivity is non-null.
        if (this.val$nativeAd != null && this.val$nativeAd == ad && this.val$parent.getActivity() != null) {
            this.val$progressBar.setVisibility(8);
            FacebookAdCoverView.bindAd(this.val$parent.getActivity(), this.val$holder, this.val$nativeAd);
            // Stores the link of the most recently loaded ad in the shared AdConfig.adUnitId.
            AdConfig.adUnitId = this.val$receivedAppItem.getLink();
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }
}
