/*
 * Listens for a tap on a grouped home-page image and maps the stored clickType to a source tag.
 * For types 0 to 3 it opens the featured page for targetId and logs a mainpageGroupImage click
 * with the position, targetId and that tag. Every tap then syncs and refreshes the fragment for
 * the stored home item. All state is set once in the constructor and never changes.
 */
package me.om.app.fragment;

import android.view.View;

import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.HomePageListProto;

final class GroupImageClickListenerAlt implements View.OnClickListener
{
    GroupImageClickListenerAlt(final int clickType, final BaseListFragment fragment, final int targetId, final String title, final int position, final HomePageListProto.HomePageList.HomePageListItem homeItem)
    {
        super();
        this.clickType = clickType;
        this.fragment = fragment;
        this.targetId = targetId;
        this.title = title;
        this.position = position;
        this.homeItem = homeItem;
    }

    @Override
    public final void onClick(final View view)
    {
        // Types 0 to 3 map to mainpage, mainpageCrack, mainpageApp and mainpageGame; other values
        // fall through with no navigation and no event.
        if(clickType == 0)
        {
            HomeHelper.openFeatured(fragment.getActivity(), targetId, title, fragment.getArguments(), "mainpage");
            // The last argument is derived from the fragment's arguments at click time, not at
            // construction.
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(position), String.valueOf(targetId), "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else
        if(clickType == 1)
        {
            HomeHelper.openFeatured(fragment.getActivity(), targetId, title, fragment.getArguments(), "mainpageCrack");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(position), String.valueOf(targetId), "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else
        if(clickType == 2)
        {
            HomeHelper.openFeatured(fragment.getActivity(), targetId, title, fragment.getArguments(), "mainpageApp");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(position), String.valueOf(targetId), "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
        } else
        if(clickType == 3)
        {
            HomeHelper.openFeatured(fragment.getActivity(), targetId, title, fragment.getArguments(), "mainpageGame");
            DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageGroupImage", String.valueOf(position), String.valueOf(targetId), "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
        }
        // This call sits outside the branches, so it runs for any clickType; homeItem must not be
        // null.
        HomeHelper.syncAndRefresh(fragment, homeItem.getId(), homeItem.getType());
    }

    final BaseListFragment fragment;
    final HomePageListProto.HomePageList.HomePageListItem homeItem;
    final int position;
    final int targetId;
    final String title;
    /**
     * Chooses the branch in onClick; the fields are declared after the methods but are all set by
     * the constructor.
     */
    final int clickType;
}
