/*
 * Builds one large native-ad card with a cover image, icon, title, social context and
 * call-to-action for one home-list item. createView returns a blank view when the network is down
 * and returns a recycled view unchanged. Otherwise it inflates the hub or regular layout, sizes
 * the cover from the screen, and then either binds an already-loaded ad polled for the item's link
 * or starts a fresh NativeAd load. A fresh load pairs FacebookAdListener, which calls bindAd on
 * success, with an AdLoadTimeoutTask that removes the item ten seconds later unless the ad has
 * loaded.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.layout.RobotoTextView;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class FacebookAdCoverView extends HomeHelper {
    public static View createView(BaseListFragment baseListFragment, LayoutInflater layoutInflater, View view, HomePageListProto.HomePageList.HomePageListItem homePageListItem, boolean isHub) {
        // The network check comes before the recycled-view check, so while offline every call
        // returns a new empty View, even when a recycled view was passed.
        if (!BeldaViaUtils.isNetworkAvailable((Context) baseListFragment.getActivity())) {
            return new View(baseListFragment.getActivity());
        }
        if (view != null) {
            return view;
        }
        FacebookAdViewHolder facebookAdViewHolder = new FacebookAdViewHolder();
        if (isHub) {
            // Inflated with no parent. Each variant sets its own layout resource as the view id,
            // so the returned view's id tells which layout it came from.
            view = layoutInflater.inflate(R.layout.home_facebook_ad_item_cover_img_hub, null);
            view.setId(R.layout.home_facebook_ad_item_cover_img_hub);
        } else {
            view = layoutInflater.inflate(R.layout.home_facebook_ad_item_cover_img, null);
            view.setId(R.layout.home_facebook_ad_item_cover_img);
        }
        facebookAdViewHolder.adContent = (RelativeLayout) view.findViewById(R.id.ad_content);
        facebookAdViewHolder.coverImage = (ImageView) view.findViewById(R.id.image);
        facebookAdViewHolder.iconImage = (ImageView) view.findViewById(R.id.icon);
        facebookAdViewHolder.titleView = (RobotoTextView) view.findViewById(R.id.name);
        facebookAdViewHolder.websiteView = (RobotoTextView) view.findViewById(R.id.website);
        facebookAdViewHolder.openLinkView = (RobotoTextView) view.findViewById(R.id.open_link);
        facebookAdViewHolder.loadingProgress = (ProgressBar) view.findViewById(R.id.loading_progress);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) baseListFragment.getActivity().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // Example for the height below: a 1080x1920 screen gives min 1080 and max 1920. Then
        // 1080/524*274 ≈ 564.7, truncated to 564, and 1920/3 = 640, so the cover is 564 pixels
        // tall. Using min and max gives the same height in either orientation.
        int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // cover height keeps a 524:274 ratio, capped at a third of the long screen side
        int coverHeight = Math.min((int) ((min / 524.0d) * 274.0d), max / 3);
        ViewGroup.LayoutParams layoutParams = facebookAdViewHolder.coverImage.getLayoutParams();
        layoutParams.height = coverHeight;
        facebookAdViewHolder.coverImage.setLayoutParams(layoutParams);
        // Without a link no ad is polled or loaded, and the inflated card is returned with no ad
        // content.
        if (homePageListItem != null && !TextUtils.isEmpty(homePageListItem.getLink())) {
            // Clears only the top padding and keeps the other three sides.
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
            baseListFragment.getActivity();
            facebookAdViewHolder.nativeAd = FacebookAds.pollNativeAd(homePageListItem.getLink());
            // A polled ad is used only if it has already loaded; otherwise a new one is requested.
            // The link must contain '-' here, because the second piece of the split is passed as
            // the placement id.
            if (facebookAdViewHolder.nativeAd == null || !facebookAdViewHolder.nativeAd.isAdLoaded()) {
                String[] split = homePageListItem.getLink().split("-");
                facebookAdViewHolder.nativeAd = new NativeAd(baseListFragment.getActivity(), split[1]);
                // The listener gets this same view and holder, so a later onAdLoaded binds into
                // the card that is returned now.
                facebookAdViewHolder.nativeAd.setAdListener(new FacebookAdListener(view, baseListFragment, homePageListItem, facebookAdViewHolder.nativeAd, facebookAdViewHolder.loadingProgress, facebookAdViewHolder));
                facebookAdViewHolder.nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                // drop the item if the ad has not loaded after 10 seconds
                new Handler().postDelayed(new AdLoadTimeoutTask(facebookAdViewHolder.nativeAd, view, baseListFragment, homePageListItem), 10000L);
            } else {
                // A ready ad is bound at once and the spinner is hidden, and no timeout is
                // scheduled for it.
                facebookAdViewHolder.loadingProgress.setVisibility(View.GONE);
                bindAd(baseListFragment.getActivity(), facebookAdViewHolder, facebookAdViewHolder.nativeAd);
            }
        }
        return view;
    }

    /**
     * Binds a loaded ad into the holder's views; a null or unloaded ad leaves the card untouched.
     */
    static void bindAd(Activity activity, FacebookAdViewHolder facebookAdViewHolder, NativeAd nativeAd) {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            return;
        }
        // Unregistering first drops any view the ad was registered with earlier, before adContent
        // is registered at the end.
        nativeAd.unregisterView();
        // Each call adds another AdChoices view to adContent.
        facebookAdViewHolder.adContent.addView(new AdChoicesView(activity, nativeAd));
        facebookAdViewHolder.titleView.setText(nativeAd.getAdTitle());
        facebookAdViewHolder.websiteView.setText(nativeAd.getAdSocialContext());
        facebookAdViewHolder.openLinkView.setText(nativeAd.getAdCallToAction());
        facebookAdViewHolder.titleView.setVisibility(View.VISIBLE);
        facebookAdViewHolder.websiteView.setVisibility(View.VISIBLE);
        facebookAdViewHolder.openLinkView.setVisibility(View.VISIBLE);
        // The icon and cover are requested at the sizes the ad reports. The cover view's height
        // was already set from the screen in createView.
        loadImage(activity, facebookAdViewHolder.iconImage, nativeAd.getAdIcon().getUrl(), nativeAd.getAdIcon().getWidth(), nativeAd.getAdIcon().getHeight());
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        loadImage(activity, facebookAdViewHolder.coverImage, adCoverImage.getUrl(), adCoverImage.getWidth(), adCoverImage.getHeight());
        nativeAd.registerViewForInteraction(facebookAdViewHolder.adContent);
    }
}
