/*
 * Receives a request result for an ExtraCollectionLoader. A result is handled only when it is
 * non-null, the loader's loadType is 1 and the app list has items: its page count goes into the
 * shared PageState and the list is posted as message 0 on the loader's handler. A null, empty or
 * other-type result posts nothing.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto;

final class AppListCallback implements ResponseCallback {
	final ExtraCollectionLoader loader;
	
	AppListCallback(ExtraCollectionLoader loader) {
		super();
		this.loader = loader;
	}
	@Override
	public void onResult(Object result) {
		if (result != null && loader.loadType == 1){
			AppListProto.AppList appList = (AppListProto.AppList)result;
			if (appList.getAppCount() > 0) {
				loader.pageState.pageCount = appList.getPagesCount();
				Message msg = new Message();
	            msg.what = 0;
	            msg.obj  = appList;
	            loader.handler.sendMessage(msg);
			}
		}
	}		
}
