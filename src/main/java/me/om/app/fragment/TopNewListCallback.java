/*
 * Forwards a non-empty AppList result to the TopNewAppListLoader's handler as a what 0 message,
 * but only when the loader's loadType is 1; a null or empty result, or one for any other loadType,
 * is ignored.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto.AppList;

final class TopNewListCallback implements ResponseCallback{
	final TopNewAppListLoader loader;
	TopNewListCallback(TopNewAppListLoader l){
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
