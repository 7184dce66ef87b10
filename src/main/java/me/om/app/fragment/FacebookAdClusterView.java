/*
 * Builds a home-list card that shows a row of native ads from the Facebook ads SDK.
 * createClusterView inflates the card once, sizes it from screen-dependent card sizes and adds a
 * fixed number of invisible slots. It then tries to fill the slots with already-loaded ads polled
 * for the item's link, and bindClusterAd fills one slot and makes it visible. When no slot could
 * be filled, it asks a NativeAdsManager for ads, hands the holder to HomeAdListener and schedules
 * HomeAdTimeoutTask ten seconds later. Recycled views skip all of this and are returned as they
 * are.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.Random;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class FacebookAdClusterView extends HomeHelper {
    /**
     * Returns the given view untouched when it is non-null; otherwise it inflates and fills a new
     * card, using viewGroup only for layout parameters, since attachToRoot is false.
     */
    public static View createClusterView(BaseListFragment baseListFragment, LayoutInflater layoutInflater, View view, ViewGroup viewGroup, HomePageListProto.HomePageList.HomePageListItem homePageListItem, ViewRecycler viewRecycler) {
        // Indices read below: 0 and 2 size the content area, 3 and 4 size each slot, 5 sizes the
        // square ad icon, and 6 is a slot's left and right margin.
        int[] homeGroupCardSizes = BeldaViaUtils.getHomeGroupCardSizes(baseListFragment.getActivity());
        if (view == null) {
            AdCardHolder adCardHolder = new AdCardHolder();
            view = layoutInflater.inflate(R.layout.play_card_cluster_fb_ad, viewGroup, false);
            // Clears the left, top and right padding and keeps only the inflated bottom padding.
            view.setPadding(0, 0, 0, view.getPaddingBottom());
            adCardHolder.rootView = view;
            adCardHolder.titleBar = (LinearLayout) view.findViewById(R.id.group_title_bar);
            adCardHolder.content = (PlayCardClusterViewContent) view.findViewById(R.id.group_content);
            adCardHolder.adContainer = (RelativeLayout) view.findViewById(R.id.group_parent);
            adCardHolder.adLayout = (LinearLayout) view.findViewById(R.id.ad_choice);
            adCardHolder.loadingBar = (ProgressBar) view.findViewById(R.id.loading_progress);
            ViewGroup.LayoutParams layoutParams = adCardHolder.content.getLayoutParams();
            layoutParams.width = homeGroupCardSizes[0];
            layoutParams.height = homeGroupCardSizes[2];
            adCardHolder.content.setLayoutParams(layoutParams);
            // The holder is kept as the view's tag, and the same holder object is passed to
            // HomeAdListener and HomeAdTimeoutTask below.
            view.setTag(adCardHolder);
            // With a null item the card is returned bare: the title, the slots and the ad request
            // are all skipped, and the loading bar keeps its inflated state.
            if (homePageListItem != null) {
                TextView titleView = (TextView) adCardHolder.titleBar.findViewById(R.id.group_title);
                TextView summaryView = (TextView) adCardHolder.titleBar.findViewById(R.id.group_summary);
                ((TextView) adCardHolder.titleBar.findViewById(R.id.group_more)).setVisibility(View.GONE);
                if (titleView != null) {
                    titleView.setText(baseListFragment.getString(R.string.you_may_like));
                }
                if (homePageListItem.getSummary() == null || homePageListItem.getSummary().length() <= 0) {
                    summaryView.setVisibility(View.GONE);
                } else {
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setText(homePageListItem.getSummary());
                }
                int slotCount = baseListFragment.getResources().getInteger(R.integer.exhibition_card_num);
                viewRecycler.recycleContentChildren(adCardHolder.content, R.layout.home_group_item_app_new, slotCount);
                for (int i = 0; i < slotCount; i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) viewRecycler.obtainView(R.layout.home_group_item_app_new, layoutInflater);
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(homeGroupCardSizes[3], homeGroupCardSizes[4]));
                    adCardHolder.content.setMutileDuplicateChildMargin(homeGroupCardSizes[6], 0, homeGroupCardSizes[6], 0);
                    adCardHolder.content.setMutileDuplicateChildWidth(homeGroupCardSizes[3]);
                    adCardHolder.content.setMutileDuplicateChildHeight(homeGroupCardSizes[4]);
                    adCardHolder.content.addView(relativeLayout);
                    // Slots start invisible and bindClusterAd makes a slot visible only once an ad
                    // is bound to it, so an unfilled slot keeps its space but shows nothing.
                    relativeLayout.setVisibility(View.INVISIBLE);
                }
                // The loading bar is hidden before any ad is known, on both the polled path and
                // the requested path.
                adCardHolder.loadingBar.setVisibility(View.GONE);
                boolean bound = false;
                // Polls once per slot with the same link, and later slots are still tried after a
                // miss. With slotCount 3 and ads only for polls 0 and 2, slot 1 stays a blank gap.
                for (int i = 0; i < slotCount; i++) {
                    baseListFragment.getActivity();
                    NativeAd pollNativeAd = FacebookAds.pollNativeAd(homePageListItem.getLink());
                    if (pollNativeAd != null && pollNativeAd.isAdLoaded()) {
                        bindClusterAd(baseListFragment.getActivity(), adCardHolder, i, pollNativeAd, homeGroupCardSizes);
                        bound = true;
                    }
                }
                // Requests ads from the network only when no slot got a polled ad and the link
                // contains '-'. For a link "a-b", split gives ["a","b"] with length 2, and "b" is
                // used as the placement id.
                if (!bound && homePageListItem.getLink().split("-").length > 1) {
                    // The third argument asks the manager for up to three ads.
                    NativeAdsManager nativeAdsManager = new NativeAdsManager(baseListFragment.getActivity(), homePageListItem.getLink().split("-")[1], 3);
                    nativeAdsManager.setListener(new HomeAdListener(baseListFragment, adCardHolder, slotCount, nativeAdsManager, homeGroupCardSizes, homePageListItem));
                    nativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
                    // hide the cluster if no ads have arrived after 10 seconds
                    new Handler().postDelayed(new HomeAdTimeoutTask(nativeAdsManager, adCardHolder, baseListFragment, homePageListItem), 10000L);
                }
            }
        } else {
            // A recycled view is returned as is, keeping whatever title and ads were bound when it
            // was created.
            view.getTag();
        }
        return view;
    }

    /**
     * Fills slot i of the holder's content with one ad's title, rating and icon, then registers
     * the slot for that ad's clicks. Precondition: content already has a child at index i, as
     * created by createClusterView, and that child holds the name, icon and rating views.
     */
    static void bindClusterAd(Activity activity, AdCardHolder adCardHolder, int i, NativeAd nativeAd, int[] cardSizes) {
        RelativeLayout relativeLayout = (RelativeLayout) adCardHolder.content.getChildAt(i);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.group_item_name);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.group_item_icon);
        relativeLayout.findViewById(R.id.group_item_download);
        RatingBar ratingBar = (RatingBar) relativeLayout.findViewById(R.id.group_item_rating);
        if (relativeLayout != null) {
            textView.setText(nativeAd.getAdTitle());
            ratingBar.setNumStars(5);
            if (nativeAd.getAdStarRating() == null) {
                // When the ad has no star rating, the bar shows 4 or 5 stars with even odds.
                ratingBar.setRating(new Random().nextInt(2) == 0 ? 4.0f : 5.0f);
            } else {
                // The ad's rating value is a double and is narrowed to float for the bar.
                ratingBar.setRating(Double.valueOf(nativeAd.getAdStarRating().getValue()).floatValue());
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The icon view is made square at cardSizes[5], and the image is requested at that
            // same size.
            layoutParams.height = cardSizes[5];
            layoutParams.width = cardSizes[5];
            imageView.setLayoutParams(layoutParams);
            loadImage(activity, imageView, nativeAd.getAdIcon().getUrl(), cardSizes[5], cardSizes[5]);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // Only the first ad bound into a card adds an AdChoices view. A card with three ads still
        // shows one, tied to that first ad.
        if (adCardHolder.adChoicesView == null) {
            adCardHolder.adChoicesView = new AdChoicesView(activity, nativeAd);
            adCardHolder.adLayout.addView(adCardHolder.adChoicesView);
        }
        // Ties taps on the whole slot to this ad; this runs even when the AdChoices view was
        // already present.
        nativeAd.registerViewForInteraction(relativeLayout);
    }
}
