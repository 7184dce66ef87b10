/*
 * Sends the category and page as the two request parameters, with page fixed at 1 by the
 * constructor. OneKeyInstallFragment.page receives the request's total count, and viewTypeCount
 * receives the page count, or 0 when the response is null or empty. The raw item list, null if the
 * response or its list is missing, goes through buildItems and preselectApps before it is
 * returned.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import me.beldavia.api.request.MustHaveRequest;
import me.beldavia.protobuf.MustHaveProto;

/**
 * Loads one page of items for a category. It also writes page and view-type counts into
 * OneKeyInstallFragment's static fields and posts the built items to the handler.
 */
public final class AppPageLoader extends CachedListLoader<MustHaveItem>{
    private Context context;
    private int category = 0;
    private int page;
    private Handler handler;
	
	
	public AppPageLoader(Context context, int category, Handler h) {
		super(context);
		this.context = context;
		this.category = category;
		this.page = 1;
		handler = h;
	}
	
	@Override
	public List<MustHaveItem> loadItems() {
		MustHaveRequest request = MustHaveRequest.create(getContext());
		String[] params = new String[2];
		params[0] = String.valueOf(category);
		params[1] = String.valueOf(page);
		MustHaveProto.MustHave mustHave = (MustHaveProto.MustHave) request.fetch(params);
        OneKeyInstallFragment.page = request.getTotalCount();

        if(mustHave != null && mustHave.getItemCount() > 0) {
        	OneKeyInstallFragment.viewTypeCount = mustHave.getPagesCount();
        } 
        else 
        {
        	OneKeyInstallFragment.viewTypeCount = 0;
        }
        // Raw type: the proto item list is handed to buildItems unchanged.
        List items = null;
        if(mustHave != null && mustHave.getItemList() != null) 
        {
        	items =  mustHave.getItemList();
        }
		List<MustHaveItem> displayItems = OneKeyInstallFragment.buildItems(items);
		OneKeyInstallFragment.preselectApps(displayItems, handler);
		return displayItems;
	}
}
