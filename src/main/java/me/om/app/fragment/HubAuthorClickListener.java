package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.om.app.activity.ImageShareNewUserActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Opens the author's user page from a hub card and records the click.
 */
final class HubAuthorClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final int position;
    final int section;

    HubAuthorClickListener(BaseListFragment listFragment, HomePageListProto.HomePageList.HomePageListItem hubItem, int pos, int sec) {
        fragment = listFragment;
        item = hubItem;
        position = pos;
        section = sec;
    }

    @Override
    public final void onClick(View view) {
        // Without an attached activity and an item, no activity starts.
        if (fragment != null && fragment.getActivity() != null) {
            if (item != null) {
                String authorId = item.getImageAuthorId();
                String authorName = item.getImageAuthor();

                // start activity
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ImageShareNewUserActivity.class);
                Bundle extras = new Bundle();
                extras.putString("userID", authorId);
                extras.putString("userName", authorName);
                // This listener always sends userType 1.
                extras.putInt("userType", 1);
                intent.putExtras(extras);

                // send track
                if (section == 0) {
                    // Extras are put again with the reaction merged from the fragment arguments
                    // under the section label. The tracked value is the author id.
                    intent.putExtras(DownloadEventTracker.mergeReAction(extras, fragment.getArguments(), "mainpage"));
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), authorId, "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (section == 1) {
                    intent.putExtras(DownloadEventTracker.mergeReAction(extras, fragment.getArguments(), "mainpageCrack"));
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), authorId, "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (section == 2) {
                    intent.putExtras(DownloadEventTracker.mergeReAction(extras, fragment.getArguments(), "mainpageApp"));
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), authorId, "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
                } else if (section == 3) {
                    intent.putExtras(DownloadEventTracker.mergeReAction(extras, fragment.getArguments(), "mainpageGame"));
                    DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageHub", String.valueOf(position), authorId, "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
                }
                // For a section outside 0 to 3, the page still opens, but without reaction extras or
                // a click event.
                fragment.getActivity().startActivity(intent);
            }

        }
        // This part uses the fields, not the locals. Section 0, 2 or 3 picks the category as in
        // the like listener, and gif items add "/GIF" to "Hub_author".
        if(section==0){
            if(item.getGifType()==1){
                AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author/GIF", 1);
            }else{
                AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author", 1);
            }
        }else if(section==2){
            if(item.getGifType()==1){
                AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author/GIF", 1);
            }else{
                AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author", 1);
            }
        }else if(section==3){
            if(item.getGifType()==1){
                AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author/GIF", 1);
            }else{
                AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "4-ID:"+item.getLink(), String.valueOf(position)+"-Hub_author", 1);
            }
        }
    }
}
