package me.om.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import me.om.app.activity.ImageShareNewUserActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Opens the author's user page from a hub card and records the click.
 */
final class AuthorClickListener2 implements View.OnClickListener {
    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem item;
    final int position;
    final int section;

    AuthorClickListener2(BaseListFragment listFragment, HomePageListProto.HomePageList.HomePageListItem hubItem, int pos, int sec) {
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
                // Inside this block the locals shadow the fields: fragment1 is the list fragment,
                // fragment holds the author id, section holds the row position and type holds the
                // field section.
                Fragment fragment1 = fragment;
                String fragment = item.getImageAuthorId();
                String image = item.getImageAuthor();
                int section = position;
                int type = this.section;

                // start activity
                Intent localIntent = new Intent();
                localIntent.setClass(fragment1.getActivity(), ImageShareNewUserActivity.class);
                Bundle localBundle = new Bundle();
                localBundle.putString("userID", fragment);
                localBundle.putString("userName", image);
                // This listener always sends userType 1.
                localBundle.putInt("userType", 1);
                localIntent.putExtras(localBundle);

                // send track
                if (type == 0) {
                    // Extras are put again with the reaction merged from the fragment arguments
                    // under the section label. The tracked value is the author id.
                    localIntent.putExtras(DownloadEventTracker.mergeReAction(localBundle, fragment1.getArguments(), "mainpage"));
                    DownloadEventTracker.trackEvent(fragment1.getActivity(), "click", "mainpageHub", String.valueOf(section), fragment, "mainpage", DownloadEventTracker.extractReAction(fragment1.getArguments()));
                } else if (type == 1) {
                    localIntent.putExtras(DownloadEventTracker.mergeReAction(localBundle, fragment1.getArguments(), "mainpageCrack"));
                    DownloadEventTracker.trackEvent(fragment1.getActivity(), "click", "mainpageHub", String.valueOf(section), fragment, "mainpageCrack", DownloadEventTracker.extractReAction(fragment1.getArguments()));
                } else if (type == 2) {
                    localIntent.putExtras(DownloadEventTracker.mergeReAction(localBundle, fragment1.getArguments(), "mainpageApp"));
                    DownloadEventTracker.trackEvent(fragment1.getActivity(), "click", "mainpageHub", String.valueOf(section), fragment, "mainpageApp", DownloadEventTracker.extractReAction(fragment1.getArguments()));
                } else if (type == 3) {
                    localIntent.putExtras(DownloadEventTracker.mergeReAction(localBundle, fragment1.getArguments(), "mainpageGame"));
                    DownloadEventTracker.trackEvent(fragment1.getActivity(), "click", "mainpageHub", String.valueOf(section), fragment, "mainpageGame", DownloadEventTracker.extractReAction(fragment1.getArguments()));
                }
                // For a type outside 0 to 3, the page still opens, but without reaction extras or
                // a click event.
                fragment1.getActivity().startActivity(localIntent);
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
