/*
 * Receives a request's result and, when it qualifies, wraps the AppList in a Message and sends it
 * through the handler stored on its GlobalTopHomeLoader.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.request.ResponseCallback;
import me.beldavia.protobuf.AppListProto.AppList;

// Forwards non-empty first-page results to the fragment's handler
final class TopListResultListener implements ResponseCallback{

    /**
     * Provides both the page index check and the handler to send through.
     */
    final GlobalTopHomeLoader loader;

    TopListResultListener(GlobalTopHomeLoader toploader){
        super();
        loader = toploader;
    }

    @Override
    public final void onResult(Object result) {
        // Null results and results for any page other than 1 are dropped.
        if ((result != null) && (loader.pageIndex == 1)) {
        	AppList list = (AppList) result;
            // An AppList with zero apps sends nothing, so the shown list is not cleared.
            if (list.getAppCount() > 0) {
                Message msg = new Message();
                // The receiving side reads only obj, which must be the AppList.
                msg.what = 0;
                msg.obj = list;
                loader.resultHandler.sendMessage(msg);
            }
        }
    }
}
