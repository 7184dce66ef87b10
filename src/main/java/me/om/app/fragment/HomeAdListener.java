/*
 * Receives native ad load callbacks for one home ad card. On success, and only while the fragment
 * is attached, it hides the loading bar. It then binds ads into the card's slots through
 * FacebookAdClusterView.bindClusterAd until adCount slots are filled or the manager has no more
 * ads. On error it removes the ad section from the home list.
 */
package me.om.app.fragment;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

final class HomeAdListener implements NativeAdsManager.Listener{
    final BaseListFragment fragment;
    final AdCardHolder holder;
    final int adCount;
    final NativeAdsManager adsManager;
    final int[] adSizes;
    final HomePageListItem listItem;
    // kept across loads so binding resumes at the next free slot
    private int adIndex;
    HomeAdListener(BaseListFragment fragment, AdCardHolder holder, int adCount, NativeAdsManager adsManager, int[] adSizes, HomePageListItem listItem) {
        this.fragment = fragment;
        this.holder = holder;
        this.adCount = adCount;
        this.adsManager = adsManager;
        this.adSizes = adSizes;
        this.listItem = listItem;
        adIndex = 0;
    }

    @Override
    public void onAdsLoaded() {
        // Binding is skipped when the fragment is detached, since getActivity() would then give no
        // activity to inflate or bind with.
        if(fragment.isAdded()) {
            holder.loadingBar.setVisibility(View.GONE);
            for (; adIndex < adCount; ++adIndex) {
                NativeAd ad = adsManager.nextNativeAd();
                if (ad != null) {
                    FacebookAdClusterView.bindClusterAd(fragment.getActivity(), holder, adIndex, ad, adSizes);
                } else {
                    // A null ad ends the loop without advancing adIndex, so a later onAdsLoaded
                    // retries that same slot.
                    break;
                }
            }
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // This uses the same removeItem arguments as HomeAdTimeoutTask, so a failed load and a
        // timeout end the same way.
        HomeHelper.removeItem(holder.rootView, fragment, 1, 0, listItem);
    }
}
