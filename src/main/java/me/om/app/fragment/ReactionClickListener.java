/*
 * Handles a tap on a hub row's like area. It passes flag 2 when the row was bound as liked and
 * flag 1 otherwise, together with the item and count view, to HomeListFragment.shareItem or
 * HomePageFragment.startPraiseTask. It then logs an analytics event chosen by section, like state
 * and gif type.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

final class ReactionClickListener implements View.OnClickListener {
    /**
     * Like state captured when the row was bound. Being final, it does not change after a click,
     * so a second tap makes the same call until the row is rebound.
     */
    final boolean like;
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final TextView countView;
    /**
     * Section index as passed by HubItemViews; only 0, 2 and 3 produce an analytics event.
     */
    final int section;
    final int position;

    ReactionClickListener(boolean isLike, BaseListFragment listFragment, HomePageListProto.HomePageList.HomePageListItem hubItem, TextView countText, int sectionType, int positionIndex) {
        like = isLike;
        fragment = listFragment;
        item = hubItem;
        countView = countText;
        section = sectionType;
        position = positionIndex;
    }

    @Override
    public final void onClick(final View view) {
        if (like) {
            // A fragment that is neither an HomeListFragment nor a HomePageFragment gets no call;
            // only the analytics event below is sent.
            if (fragment instanceof HomeListFragment) {
                ((HomeListFragment) fragment).shareItem(item, 2,countView);
            } else if (fragment instanceof HomePageFragment) {
                ((HomePageFragment) fragment).startPraiseTask(item, 2,countView);
            }

            // The category is MainPage for section 0, app_mainpage for 2 and game_mainpage for 3;
            // section 1 and other values log nothing. The action is the literal 4-ID: followed by
            // the link, and the label is the position plus -Hub_dislike, with /GIF for gifType 1.
            // Section 2, position 5, a gif with link 77 gives app_mainpage, 4-ID:77,
            // 5-Hub_dislike/GIF.
            if(section==0){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike", 1);
                }

            }else if(section==2){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike", 1);
                }
            }else if(section==3){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_dislike", 1);
                }
            }
        } else {
            // Same dispatch as the liked branch but with flag 1; a fragment of another type again
            // gets no call.
            if (fragment instanceof HomeListFragment) {
                ((HomeListFragment) fragment).shareItem(item, 1,countView);
            } else if (fragment instanceof HomePageFragment) {
                ((HomePageFragment) fragment).startPraiseTask(item, 1,countView);
            }

            // Same categories and action as the liked branch, with the label ending in -Hub_like
            // instead, so position 0 in section 0 without a gif gives 0-Hub_like under MainPage.
            if(section==0){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like", 1);
                }
            }else if(section==2){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like", 1);
                }
            }else if(section==3){
                if(item.getGifType()==1){
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like/GIF", 1);
                }else{
                    AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_like", 1);
                }
            }
        }
    }
}
