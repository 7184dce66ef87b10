/*
 * Fetches search recommendations on a separate thread and reports the result through the
 * fragment's uiHandler, which routes it to handleRecommendResult.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.SearchRecommendRequest;
import me.beldavia.protobuf.SearchRecommendProto;

final class RecommendFetchThread extends Thread {
    final SearchHomeFragment fragment;

    RecommendFetchThread(SearchHomeFragment searchHomeFragment) {
        this.fragment = searchHomeFragment;
    }

    @Override
    public final void run() {
        super.run();
        SearchRecommendRequest recommendRequest = SearchRecommendRequest.create(this.fragment.getActivity());
        SearchRecommendProto.SearchRecommend recommend = (SearchRecommendProto.SearchRecommend) recommendRequest.fetch(true, new String[]{"1"});
        // A null response becomes message 0, which shows the reload view; otherwise message 1
        // carries the SearchRecommend in obj.
        if (recommend == null) {
            this.fragment.uiHandler.sendEmptyMessage(0);
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = recommend;
        this.fragment.uiHandler.sendMessage(msg);
    }
}
