package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.utility.BackgroundTask;

final class ImageActivityShareCountTask extends BackgroundTask {
    private ImageDetails details;

    final ImageActivityFragment fragment;

    public ImageActivityShareCountTask(ImageActivityFragment activityFragment, ImageDetails details) {
        fragment = activityFragment;
        this.details = details;
    }

    @Override
    protected void onPreExecute() {
        if (fragment.isAdded()) {
            String shareCount = details.getShareCount();
            int count = 0;
            if (!TextUtils.isEmpty(shareCount)) {
                try {
                    count = Integer.parseInt(shareCount);
                } catch (Exception e) {
                }
            }
            count++;
            details.setShareCount(String.valueOf(count));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String imageId = details.getImageId();
        return ImageApi.recordShare(fragment.getActivity(), imageId, 0);
    }
}
