/*
 * Refreshes social counts for a list of home items in the background. updateItemStats turns each
 * item of type 14, 15 or 17 into a bundle holding a numeric kind and an id, and sends the bundles
 * as JSON with the user id. applyStats copies the returned counts into the matching items in
 * place. onPostExecute redraws the adapter only when at least one item changed.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.ImageApi;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.ImageDataProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ItemStatsTask extends BackgroundTask{

	private Context context;
	private HomePageAdapter adapter;
	private List<HomePageListProto.HomePageList.HomePageListItem> items;

	ItemStatsTask(Context context, HomePageAdapter adapter, List<HomePageListProto.HomePageList.HomePageListItem> items) {
		this.context = context;
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	protected final Object doInBackground(Object[] arg0) {
		return updateItemStats();
	}
	
	
    @Override
    protected final void onPostExecute(Object result) {
        if (((Boolean) result).booleanValue() && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
	
	 private Boolean updateItemStats()
	    {
	        boolean flag = false;
	        try {           
	            // A null or empty list, or one with none of the three types, sends no request and
	            // returns false.
	            if (items != null && items.size() != 0){
	            	List<Bundle> itemsBundles = new ArrayList<Bundle>();
	            	for (int i = 0; i < items.size(); i++) {
	            		// Type 14 becomes kind 0 and type 15 becomes kind 1, both keyed by link.
	            		// Type 17 becomes kind 2, keyed by news id. Items of any other type are
	            		// skipped.
	            		Bundle bundle = new Bundle();
	            		if (items.get(i).getType() == 14) {
		            		bundle.putInt("type", 0);
		            		bundle.putString("id", items.get(i).getLink());
		            		itemsBundles.add(bundle);
		            	} else if (items.get(i).getType() == 15) {
		                	bundle.putInt("type", 1);
		            		bundle.putString("id", items.get(i).getLink());		            		
		            		itemsBundles.add(bundle);
		            	} else if (items.get(i).getType() == 17) {
		                	bundle.putInt("type", 2);
		            		bundle.putString("id", items.get(i).getNewsId());		            		
		            		itemsBundles.add(bundle);
		            	}
	             
	            	}
	            	// A signed-out user is sent as an empty user id, not null.
	            	String userId="";
	                if(SdkLauncher.isLoggedIn(context)){
	                	 userId = SdkLauncher.getUserId(context);
	                }
	               if(itemsBundles.size()>0){
	            	   JsonArray array = BeldaViaUtils.bundlesToJson(itemsBundles);
	                     List<ImageDataProto.ImageData> stats = ImageApi.fetchImageData(this.context, userId,array);
	                     flag = applyStats(items,stats);
	               }
				} 
	          
	        } catch (Exception e) {
	            // Any exception returns false, including a failed request or a bad count in
	            // applyStats. The list is then not redrawn, even if some items were already
	            // updated.
	            e.printStackTrace();
	            flag = false;
	        }
	        return flag;
	    }

	    /**
	     * Compares every returned entry with every item, so the cost is entries times items, and
	     * one id can update several items. Returns true if any item matched.
	     */
	    private static boolean applyStats(List<HomePageListProto.HomePageList.HomePageListItem> items,
			List<ImageDataProto.ImageData> stats) {
	        boolean changed = false;
	        if (stats != null && stats.size() > 0) {
	            for (int i = 0, size = stats.size(); i < size; i++) {
	                ImageDataProto.ImageData imageData = stats.get(i);
	                for (int j = 0, length = items.size(); j < length; j++) {
	                	HomePageListProto.HomePageList.HomePageListItem imageItem = items.get(j);
	                	if(imageItem.getType() == 14  || imageItem.getType() == 15 ){
		                	if(imageData.getId().equals(imageItem.getLink())) {
		                		imageItem.setShareCount(imageData.getShareCount());
		                		imageItem.setPraiseCount(imageData.getLikeCount());
		                		
		                		String rateCount = imageData.getRevCount();
		                		
		                		// A positive server review count wins: "5" replaces the comment
		                		// count, while "0", an empty string or a negative value keeps the
		                		// item's own review count. A non-numeric value throws
		                		// NumberFormatException.
		                		if(!TextUtils.isEmpty(rateCount) && Integer.parseInt( rateCount ) > 0) {
		                			imageItem.setCommentCount(imageData.getRevCount());
		                		} else {
		                			// keep the item's own comment count
		                			imageItem.setCommentCount(imageItem.getRevCount());
		                		}
		                		imageItem.setIsLike(imageData.getImageRating());
		                        items.set(j, imageItem);
		                        changed = true;
		                	}
		                	
	                	} else if (imageItem.getType() == 17) {
	                		// News items take only the browse count, matched on news id rather
	                		// than on link.
	                		if(imageData.getId().equals(imageItem.getNewsId())) {
		                		imageItem.setBrowseTimes(imageData.getBrowseTimes());
		                        changed = true;
	                		}
	                	}
	                }
	            }

	        }
	        return changed;
	    }
	
}
