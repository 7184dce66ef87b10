/*
 * Turns a row tap into opening the app's details screen and calling the onItemSelected hook,
 * reading the item from the fragment's adapter.
 */
package me.om.app.fragment;

import me.om.app.base.ItemClickCallback;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.protobuf.AppListItemProto;

final class ItemClickHandler implements ItemClickCallback 
{
	final AppListFragment4 fragment;
	
	ItemClickHandler(AppListFragment4 fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(int pos) 
	{
		// Taps are ignored while the fragment is detached, for null items, and for items
		// FacebookAds.isFacebookAd reports.
		if (fragment.isAdded()) 
		{
            AppListItemProto.AppListItem app = (AppListItemProto.AppListItem)fragment
            			.adapter.getItem(pos);
            if (app != null) 
            {
            	if(!FacebookAds.isFacebookAd(app)) 
                {	
            		fragment.openDetails(app, pos);
            		fragment.onItemSelected(app, pos);
                }
            }
        }
	}
}
