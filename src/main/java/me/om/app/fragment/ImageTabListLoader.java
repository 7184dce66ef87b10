/*
 * CachedListLoader for one page of an image tab. loadItems fetches page `page` of tab `tabId`
 * through ImageTabDataRequest. It publishes the total and page counts into ImageDetailsFragment's
 * static fields, inserts ads into the first unfiltered page, and hands the list to the owner to
 * save under the tab name.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.ImageTabDataRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageTabListDataProto;
import me.beldavia.utility.AnalyticsLogger;

@SuppressWarnings("unchecked")
public final class ImageTabListLoader extends CachedListLoader<ImageDetailsProto.ImageDetails> {

    private int page = 0;

    private int tabId = 0;

    private String tabName;

    private Context context;

    private ImageDetailsFragment owner;

    private int filterFlag;

    public ImageTabListLoader(ImageDetailsFragment owner, Context context, int page, int tabId, String tabName, int flag) {
        super(context);
        this.context = context;
        this.page = page;
        this.tabId = tabId;
        this.tabName = tabName;
        this.owner = owner;
        this.filterFlag = flag;
    }

    @Override
    public List<ImageDetailsProto.ImageDetails> loadItems() {
        ImageTabDataRequest imgTabDatarequest = ImageTabDataRequest.create(getContext());
        ImageTabListDataProto.ImageTabListData pb = (ImageTabListDataProto.ImageTabListData) imgTabDatarequest.fetch(new String[] {String.valueOf(tabId),
                String.valueOf(page)});
        // This is written even when the response is null or empty, so pageIndex always reflects
        // the latest request.
        ImageDetailsFragment.pageIndex = imgTabDatarequest.getTotalCount();
        // A null or empty tab name falls back to "explore". The result serves as both the
        // analytics path and the save key.
        if (TextUtils.isEmpty(tabName)) {
            tabName = "explore";
        }
        // Only pages 2 and higher are tracked here; page 1 is never logged by this loader.
        if (getContext() != null && page > 1) {
            AnalyticsLogger.trackEvent(getContext(), "shareImage/" + tabName, "page", String.valueOf(page), 1L);
        }
        List<ImageDetailsProto.ImageDetails> details = null;
        // A null or empty response returns null and leaves layoutType unchanged.
        if (pb != null && pb.getTabListDataCount() > 0) {
            ImageDetailsFragment.layoutType = pb.getPagesCount();
            details = pb.getTabListDataList();
            // Ads are added only to page 1 with filterFlag 0. Because the context is cast to
            // Activity, that case requires the loader to be built with an Activity.
            if (page == 1 && filterFlag == 0) {
                details = FacebookAds.insertImageDetailsAds((Activity) context, details);
            }
            if (owner != null) {
                owner.saveImages(details, tabName);
            }
        }
        return details;
    }
}
