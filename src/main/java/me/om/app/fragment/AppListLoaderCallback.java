/*
 * Response callback for a TopTrendsHomeLoader request. It forwards a non-empty AppList to the
 * loader's handler as message what 0, but only while the loader's listType is 1. Null results,
 * empty lists and other list types are dropped without notice.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto;

final class AppListLoaderCallback implements ResponseCallback {
	
	final TopTrendsHomeLoader loader;
	
	AppListLoaderCallback(TopTrendsHomeLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onResult(Object object) {
		if (object != null && loader.listType == 1) {
			AppListProto.AppList list = (AppListProto.AppList) object;
			if (list.getAppCount() > 0) {
				Message message = new Message();
				message.what = 0;
				message.obj = list;
				loader.handler.sendMessage(message);
			}

		}

	}
}
