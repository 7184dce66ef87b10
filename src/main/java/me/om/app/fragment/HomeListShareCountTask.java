package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BackgroundTask;

/**
 * Raises the share count in the list at once, then records the share with the server.
 */
final class HomeListShareCountTask extends BackgroundTask {
    final HomeListFragment fragment;
    private HomePageListProto.HomePageList.HomePageListItem item;
    private int                position;

    @Override
    protected Object doInBackground(Object[] params) {
        // The result is not used; onPostExecute does nothing with it.
        ImageApi.recordShare(fragment.getActivity(), item.getLink(), position);
        return null;
    }

    public HomeListShareCountTask(
            HomeListFragment fragment,
            HomePageListProto.HomePageList.HomePageListItem  item,
            int                position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {
        if (!fragment.isAdded()) {
            return;
        }
        // A missing or non-numeric count is taken as 0, so "" becomes "1" and "7" becomes "8".
        String shareCount = item.getShareCount();
        int i = 0;
        if (!TextUtils.isEmpty(shareCount)) {
            try {
                i = Integer.parseInt(shareCount);
            } catch (Exception e) {
            }
        }
        i++;
        item.setShareCount(String.valueOf(i));
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(Object result) {
        if (!fragment.isAdded()) {
            return;
        }
    }

}
