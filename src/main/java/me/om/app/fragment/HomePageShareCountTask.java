package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BackgroundTask;

/**
 * Records one share of an item on the server.
 */
final class HomePageShareCountTask extends BackgroundTask {
    final HomePageFragment fragment;
	private HomePageListProto.HomePageList.HomePageListItem item;
	private int position;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		ImageApi.recordShare(this.fragment.getActivity(), item.getLink(),position);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result){
		if (!fragment.isAdded()) {
			return;
		}
		
		return;
	}
	
	public HomePageShareCountTask(HomePageFragment fragment,HomePageListProto.HomePageList.HomePageListItem item,int position)
	{
		super();
		this.fragment = fragment;
		this.item = item;
		this.position = position;
	}
	
	@Override
	protected final void onPreExecute(){
		if ( fragment.isAdded() ){
			// The count is bumped locally before the request so the list shows it at once: "41"
			// becomes "42", and an empty or non-numeric count becomes "1".
			int num = 0;
			if(!TextUtils.isEmpty(item.getShareCount())){
				try{
					num = Integer.parseInt(item.getShareCount());
				}catch(Exception e){
	
				}
			}
			num++;
			item.setShareCount(String.valueOf(num));
			fragment.adapter.notifyDataSetChanged();
			return;
		}
	}

}
