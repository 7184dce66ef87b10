package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;

/**
 * Raises the displayed share count at once and records the share on the server. onPostExecute
 * ignores the server result.
 */
final class ShareImageListShareCountTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;
    private ImageDetailsProto.ImageDetails details;

    @Override
    protected final Object doInBackground(Object[] params) {
        String imageId = details.getImageId();
        return ImageApi.recordShare(this.fragment.getActivity(), imageId, 0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.fragment.isAdded())
            return;
    }

    public ShareImageListShareCountTask(ShareImageBaseFragment fragment, ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.isAdded()) {
            int i = 0;

            String shareCount = this.details.getShareCount();
            // An empty or unparsable count is taken as 0. So "7" becomes "8" and "abc" becomes
            // "1".
            if (!TextUtils.isEmpty(shareCount))
                try {
                    i = Integer.parseInt(shareCount);
                } catch (Exception e) {
                }

            i++;
            this.details.setShareCount(String.valueOf(i));
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
