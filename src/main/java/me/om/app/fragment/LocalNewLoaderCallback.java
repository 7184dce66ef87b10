/*
 * Forwards a later request result to LocalNewFragment. It acts only when the loader's loadType is
 * 1 and the AppList holds at least one app, then wraps the list in a Message with what 0 and sends
 * it to the loader's handler.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto;

/**
 * Callback for handling request
 */
final class LocalNewLoaderCallback implements ResponseCallback {

	final LocalNewLoader loader;

	LocalNewLoaderCallback(LocalNewLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void onResult(Object result) {
		// Null results, results for other load types and empty lists produce no message.
		if (result != null) {
			if (loader.loadType == 1) {
				AppListProto.AppList appList = (AppListProto.AppList) result;
				int totalCount = appList.getAppCount();
				if (totalCount > 0) {
					// LocalNewHandler does not check what; it hands the whole message on, and
					// handleResult reads only obj.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = (appList);
					loader.handler.sendMessage(msg);
				}
			}
		}
	}
}
