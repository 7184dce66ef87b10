/*
 * Adapts a home feed's paged items to list views. getTotalPages reads the page count that the
 * loader last stored. loadPage and showPage start or restart one loader per page number through
 * the fragment's loader manager, and onCreateLoader gets each page's loader from the fragment's
 * createLoader. getView picks a view builder by item type and passes it the fragment, its
 * inflater, a shared view recycler and the home type. When there is no builder for a type, or a
 * builder gives nothing, getView returns the recycled view or an empty one.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedArrayAdapter;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.HomePageListProto;

public final class HomePageAdapter extends PagedArrayAdapter<HomePageListProto.HomePageList.HomePageListItem>{
	
    final HomePageFragment fragment;

    Activity activity;
    
    private int homeType;

    ViewRecycler viewRecycler;
    
	public HomePageAdapter(HomePageFragment fragment, Activity activity, ListLoadStateListener stateListener,int homeType ) {
		super(activity, stateListener);
		this.fragment = fragment;
		this.activity = activity;
		this.homeType = homeType;
        this.viewRecycler = new ViewRecycler();
	}
	
    /**
     * Reads a shared static count that the loader and the fragment's message handler rewrite after
     * fetches, so it can change between calls.
     */
    @Override
    public final int getTotalPages() {
        return HomePageFragment.getPageCount();
    }

    @Override
    public final Loader<List<HomePageListProto.HomePageList.HomePageListItem>> onCreateLoader(int id, Bundle args) {
        return this.fragment.createLoader(id);
    }

    /**
     * initLoader keeps an existing loader with the same page id, so a page that is loading or
     * already loaded is not fetched again. Nothing starts while the fragment is detached or its
     * reload group is visible.
     */
    @Override
	public final void loadPage(int pageNumber) {

		if (fragment.isAdded()
				&& (fragment.reloadGroup.getVisibility() != View.VISIBLE) ) {
			fragment.getLoaderManager().initLoader(pageNumber, null, this);
		}
	}
	
    /**
     * Unlike loadPage, restartLoader discards any loader with this page id and fetches the page
     * again.
     */
    @Override
    public final void showPage(int pageNumber) {
        fragment.getLoaderManager().restartLoader(pageNumber, null, this);
    }
    
   
    /**
     * Item types 1 to 23 map to view types 0 to 22; for example, item type 17 becomes view type
     * 16. A null item or any other type gives -10000, which matches no case in getView and so
     * takes the default branch.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = -10000;
        HomePageListProto.HomePageList.HomePageListItem homePageListItem = (getItem(position));
        if (homePageListItem != null && homePageListItem.getType() > 0 && homePageListItem.getType() <= 23) {
        	// view types are the item types shifted to start at 0
        	type = homePageListItem.getType() - 1;
        }
        return type;
    }

    /**
     * Must exceed the highest view type getItemViewType returns for a valid item, which is 22.
     */
    @Override
    public final int getViewTypeCount() {
        return 24;
    }

    /**
     * Views are built only while the fragment is attached; otherwise a blank View is returned.
     * Cases without a builder, and the default, return convertView, which may be null.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (this.fragment.isAdded()) {

        	HomePageListProto.HomePageList.HomePageListItem homePageListItem = getItem(position);

        	switch (getItemViewType(position)) {
        		case 0:
        			view = HomeItemBinder.getView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
        			break;
        		case 1:
        			view = HomeNavigation.createNavigationItem(fragment, fragment.getLayoutInflater(null), convertView, position);
        			break;
        		case 2:
        			view = HomePageCardViews.createView(fragment, fragment.getLayoutInflater(null), convertView, position, parent, homePageListItem, viewRecycler,homeType);
        			break;
        		case 3:
        			view = PlayCardClusterHelper.createClusterView(fragment, fragment.getLayoutInflater(null), convertView, position, parent, homePageListItem, viewRecycler,homeType);
        			break;
        		case 4:
        			view = convertView;
        			break;
        		case 5:
        		    // View types 5 and 12 share this builder and differ only in the literal passed
        		    // to it, 5 or 6.
        		    view = HomeManageItemBinder.buildManageItemView(fragment,fragment.getLayoutInflater(null), convertView, position, parent, 5, homePageListItem, viewRecycler);
        			break;
        		case 7:
        			view = convertView;
        			break;
        		case 10:
	                view = HomeActivityItems.createItemView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem, fragment.getUserActions(),homeType);
        			break;
				case 12:
					view = HomeManageItemBinder.buildManageItemView(fragment, fragment.getLayoutInflater(null), convertView, position, parent, 6, homePageListItem, viewRecycler);
        			break;
        		case 13:
        			view = WallpaperItemViewFactory.createItemView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
        			break;
        		case 14:
        			view = GlobalSectionHelper.getGlobalView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
        			break;
        		case 15:
					view = HomeItemFactory.createItemView(fragment, fragment.getLayoutInflater(null), convertView,
							position, homePageListItem,homeType);
        			break;
        		case 16:
        			view = NewsItemViews.createNewsItemView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
					break;
				case 17:
					// View type 17 comes from item type 18 and is built only if the manage item
					// has at least one app detail.
					if (homePageListItem != null && homePageListItem.getManageItem() != null
							&& homePageListItem.getManageItem().getAppDetailCount() > 0) {
						view =  HomeCrackCardBuilder.getView(fragment, fragment.getLayoutInflater(null), convertView, position, parent, homePageListItem, viewRecycler,homeType);
						break;
					}
					// no managed apps: fall back to the recycled view
        		default :
        			view = convertView;
        			break;
				case 18:
					view = HomeVoteItems.bindView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem, viewRecycler,homeType);
					break;
        		case 19:
					view = DeveloperItemView.buildDeveloperView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
					break;
        		case 20:
        			view = HubItemViews.getHubItemView(fragment, fragment.getLayoutInflater(null), convertView, position, homePageListItem,homeType);
					break;

                // Facebook Ad
        		case 21:
        			view = FacebookAdCoverView.createView(fragment, fragment.getLayoutInflater(null), convertView, homePageListItem,false);
        			break;
        			
        		case 22:
        			view = FacebookAdClusterView.createClusterView(fragment, fragment.getLayoutInflater(null), convertView, parent, homePageListItem, viewRecycler);
        			break;
        	}
 			
            // A builder or a null convertView can leave view null, and the list must not get null,
            // so a blank View is returned instead.
            if(view == null) {
            	view = createEmptyView();
            }
        } else {
        	view = createEmptyView();
        }
        return view;
    }
    
	private View createEmptyView() {
		return new View(this.getContext());
	}
}
