/*
 * Opens one recommendation when its row is clicked. It hides the keyboard and copies the link
 * type, link and key into a Featured record. For type 18 it hands the link to the parent
 * SearchFragment; for any other type it opens the Featured link and logs an analytics event named
 * after the link type.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.protobuf.SearchRecommendProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.BeldaViaUtils;

final class RecommendItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final SearchRecommendProto.SearchRecommend.SearchRecommendItem item;

    RecommendItemClickListener(RecommendAdapter recommendAdapter, SearchRecommendProto.SearchRecommend.SearchRecommendItem recommendItem) {
        this.adapter = recommendAdapter;
        this.item = recommendItem;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.hideKeyboard(v);
        // The item's key doubles as the Featured title.
        FeaturedProto.Featured featured = new FeaturedProto.Featured();
        featured.setLinkType(this.item.getLinkType());
        featured.setLink(this.item.getLink());
        featured.setTitle(this.item.getKey());
        // For link type 18 the link goes to the parent SearchFragment through setFragmentArg and
        // the click is logged as a search result; nothing happens when there is no parent.
        if (this.item.getLinkType() == 18) {
            // The cast requires the parent fragment, when present, to be a SearchFragment.
            SearchFragment fragment = (SearchFragment) this.adapter.fragment.getParentFragment();
            if (fragment != null) {
                BeldaViaUtils.setFragmentArg(fragment, this.item.getLink());
                AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "search_results", this.item.getKey(), 1L);
            }
        } else {
            FeaturedLinkOpener.openFeaturedLink(this.adapter.fragment.getActivity(), featured, null, false);
            // Labels are 1 detail, 7 list, 11 category, 15 topic and 17 must_have; other types
            // still open the link but log nothing.
            switch (featured.getLinkType()) {
                case 1:
                    AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "detail", this.item.getKey(), 1L);
                    break;
                case 7:
                    AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "list", this.item.getKey(), 1L);
                    break;
                case 11:
                    AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "category", this.item.getKey(), 1L);
                    break;
                case 15:
                    AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "topic", this.item.getKey(), 1L);
                    break;
                case 17:
                    AnalyticsLogger.trackEvent(this.adapter.fragment.getActivity(), "search_home", "must_have", this.item.getKey(), 1L);
                    break;
                default:
                    break;
            }
        }
    }
}
