/*
 * Forwards a non-empty first-page result from a TopRatedRemoteLoader request to that loader's
 * handler as message 0. Results for other pages, null results and empty lists are dropped.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto;

final class LoaderResultCallback implements ResponseCallback {

    final TopRatedRemoteLoader loader;

	LoaderResultCallback(TopRatedRemoteLoader loader) {
        this.loader = loader;
    }

	@Override
	public final void onResult(Object object) {
		if (object != null && loader.page == 1) {
			AppListProto.AppList list = (AppListProto.AppList) object;
			if(list.getAppCount() > 0)
            {
				Message m = new Message();
				m.what = 0;
				m.obj = list;
				loader.handler.sendMessage(m);
            }
        }
    }
}
