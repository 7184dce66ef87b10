/*
 * Receives the request result for a GlobalGameLoader. Only when the loader's loadType is 1 and the
 * list has at least one app does it post that list to the loader's handler as a what 0 message;
 * any other result is dropped.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto.AppList;

final class GlobalGameListCallback implements ResponseCallback{
	final GlobalGameLoader loader;
	GlobalGameListCallback(GlobalGameLoader l){
		this.loader = l;
	}
	@Override
	public final void onResult(Object result){
		if(result != null){
			if(loader.loadType == 1){
				AppList appList = (AppList)result;
				if (appList != null && appList.getAppCount() > 0) {
		            Message message = new Message();
		            message.what = 0;
					message.obj = appList;
		            loader.handler.sendMessage(message);
		        }
			}
		}
	}
}
