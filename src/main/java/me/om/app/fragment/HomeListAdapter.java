package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.om.app.base.HomePageAdapter;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;

/**
 * Adapter for the home page list, choosing a row view for each item type.
 */
public final class HomeListAdapter extends HomePageAdapter {
    final HomeListFragment fragment;
    Activity activity;
    /**
     * layoutType holds the listType the adapter was built with. getTabType returns it, and it is
     * passed to the row builders to pick layout variants.
     */
    private int layoutType = 0;
    ViewRecycler layoutCache;

    public HomeListAdapter(HomeListFragment fragment, Activity activity, ListLoadStateListener stateListener,
            int listType) {
        super(activity, stateListener);
        this.fragment = fragment;
        this.activity = activity;
        this.layoutType = listType;
        // One ViewRecycler per adapter, shared by every builder that receives layoutCache.
        layoutCache = new ViewRecycler();
    }

    @Override
    public Loader<List<HomePageListItem>> onCreateLoader(int id, Bundle args) {
        return fragment.createLoader(id, args);
    }

    @Override
    public void requestPage(int id, Bundle args) {
        // Skips page requests while the fragment is detached or its footer reload group is showing.
        // initLoader reuses an existing loader with the same id.
        if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            fragment.getLoaderManager().initLoader(id, args, this);
        }
    }

    @Override
    public void requestRefresh(int id, Bundle args) {
        // restartLoader replaces any loader with this id, so fresh data is always loaded. The
        // attached and loading-view checks are not applied here.
        fragment.getLoaderManager().restartLoader(id, args, this);
    }

    // View types are the item types 1..23 shifted down to start at 0.
    @Override
    public int getItemViewType(int position) {
        final HomePageListItem item = getItem(position);
        if (item != null && item.getType() > 0 && item.getType() <= 23) {
            return item.getType() - 1;
        }
        // Marks a null item or a type outside 1..23, which then falls to the default case.
        // ListView does not recycle views of a negative type.
        return -10000;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the highest returned type, 22 (item type 23).
        return 24;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (!fragment.isAdded()) {
            // A detached fragment gets a blank placeholder instead of a built row.
            return createEmptyView();
        }

        HomePageListItem item = getItem(position);
        View view;
        // Case n handles item type n + 1; for example, case 14 is item type 15. Item types 7, 9,
        // 10 and 12 have no case and reuse convertView.
        switch (getItemViewType(position)) {
            case 0:
                view = HomeItemBinder.getView(fragment, fragment.getLayoutInflater(null), convertView, position, item,
                        layoutType);
                break;
            case 1:
                view = HomeNavigation.createNavigationItem(fragment, fragment.getLayoutInflater(null), convertView, position);
                break;
            case 2:
                view = HomePageCardViews.createView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        parent, item, layoutCache, layoutType);
                break;
            case 3:
                view = PlayCardClusterHelper.createClusterView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        parent, item, layoutCache, layoutType);
                break;
            case 4:
                // Item types 5, 8 and 14 (cases 4, 7, 13) reuse convertView unchanged. A null
                // convertView becomes the placeholder below.
                view = convertView;
                break;
            case 5:
                // Cases 5 and 12 share one builder, told apart by the 5 or 6 argument.
                view = HomeManageItemBinder.buildManageItemView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        parent, 5, item, layoutCache);
                break;
            case 7:
                view = convertView;
                break;
            case 10:
                view = HomeActivityItems.createItemView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        item, fragment.getUserActions(), layoutType);
                break;
            case 12:
                view = HomeManageItemBinder.buildManageItemView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        parent, 6, item, layoutCache);
                break;
            case 13:
                view = convertView;
                break;
            case 14:
                view = WallpaperItemViewFactory.createItemView(fragment, fragment.getLayoutInflater(null), convertView,
                        position, item, layoutType);
                break;
            case 15:
                view = HubItemViews.getHubItemView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        item, layoutType);
                break;
            case 16:
                view = NewsItemViews.createNewsItemView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        item, layoutType);
                break;
            case 17:
                // A crack card needs at least one app detail. Otherwise convertView, or the
                // placeholder, is used.
                if (item != null && item.getManageItem() != null && item.getManageItem().getAppDetailCount() > 0) {
                    view = HomeCrackCardBuilder.getView(fragment, fragment.getLayoutInflater(null), convertView,
                            position, parent, item, layoutCache, layoutType);
                } else {
                    view = convertView;
                }
                break;
            case 18:
                view = HomeVoteItems.bindView(fragment, fragment.getLayoutInflater(null), convertView, position, item,
                        layoutCache, layoutType);
                break;
            case 19:
                view = HomeItemFactory.createItemView(fragment, fragment.getLayoutInflater(null), convertView, position, item,
                        layoutType);
                break;
            case 20:
                view = DeveloperItemView.buildDeveloperView(fragment, fragment.getLayoutInflater(null), convertView, position,
                        item, layoutType);
                break;
            case 21:
                // When layoutType is 1, item type 22 ads render as a cluster. Other layouts render
                // them as a cover.
                if (layoutType != 1) {
                    view = FacebookAdCoverView.createView(fragment, fragment.getLayoutInflater(null), convertView, item,
                            false);
                } else {
                    view = FacebookAdClusterView.createClusterView(fragment, fragment.getLayoutInflater(null), convertView,
                            parent, item, layoutCache);
                }
                break;
            case 22:
                view = FacebookAdClusterView.createClusterView(fragment, fragment.getLayoutInflater(null), convertView, parent,
                        item, layoutCache);
                break;
            default:
                view = convertView;
                break;
        }
        // Never returns null to the list. A null from a builder or from convertView becomes a
        // blank view.
        if (view == null) {
            view = createEmptyView();
        }
        return view;
    }

    private View createEmptyView() {
        return new View(getContext());
    }

    @Override
    public void updateState(boolean requestFollow, int state) {
        if (fragment.handler != null) {
            // Delays the state message until at least 1000 ms have passed since lastLoadTime. For
            // example, a load 300 ms ago gives a 700 ms delay, while a load 1500 ms ago sends at
            // once.
            long delay = 1000 - (System.currentTimeMillis() - fragment.lastLoadTime);
            Message msg = fragment.handler.obtainMessage();
            // Message 4 carries the state in arg1 and requestFollow in arg2, as 1 for true and 2
            // for false.
            msg.what = 4;
            msg.arg1 = state;
            msg.arg2 = requestFollow ? 1 : 2;
            if (delay > 0) {
                fragment.handler.sendMessageDelayed(msg, delay);
            } else {
                fragment.handler.sendMessage(msg);
            }
        } else {
            // Without a handler, the refresh completes at once and the state is not passed on.
            fragment.pullRefreshList.onRefreshComplete();
        }
    }

    @Override
    public int getTabType() {
        return layoutType;
    }

}
