/*
 * Receives the toplist request result. For page 1 only, it posts a non-empty AppList to the
 * loader's handler as message 0, so the fragment can replace its items and page count.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto;

final class ToplistLoadCallback implements ResponseCallback {

    final ToplistLoader loader;

    ToplistLoadCallback(ToplistLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(Object result) {
        // Null results, and results for any page other than 1, are ignored. An AppList with no
        // apps is not posted either.
        if (result != null && loader.offset == 1) {
            AppListProto.AppList appListProto = (AppListProto.AppList) result;
            if (appListProto.getAppCount() > 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = appListProto;
                loader.handler.sendMessage(msg);
            }
        }
    }
}
