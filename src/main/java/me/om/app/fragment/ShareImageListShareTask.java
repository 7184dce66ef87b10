package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Downloads a thumbnail for the item, passes it to the fragment's share callback, then raises the
 * share count and logs analytics.
 */
final class ShareImageListShareTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;
    private ImageDetailsProto.ImageDetails details;

    @Override
    protected final Object doInBackground(Object[] params) {
        return prepareThumbnail();
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.fragment.isAdded()) {

            // Only a path starts a share. "403" and "404" are status markers, not paths.
            String str = (String) result;
            if (str != null) {
                if (str.equals("403")) {
                    Toast.makeText(this.fragment.getActivity(),
                            this.fragment.getString(R.string.no_storage), 0).show();
                } else if (str.equals("404")) {
                    Toast.makeText(this.fragment.getActivity(),
                            this.fragment.getString(R.string.Network_Error), 0).show();
                } else {

                    // Without the helper nothing is shared and the share count is not raised.
                    if (fragment.actionBarHelper != null) {
                        fragment.actionBarHelper.shareImage(str,details.getShareContent(),details.getShareLink());
                        new ShareImageListShareCountTask(fragment, details).executeInParallel(new Void[0]);
                    }
                }
            }

            // Cleared whatever the outcome, failures included.
            this.fragment.loading = false;

            // Analytics are logged even when the share failed. List type 1 with userType 1 logs
            // under "shareImage/user_list", tagged imageId/userId/userName.
            switch (this.fragment.getListType()) {
                case 0:
                    if (this.details.getIsGif() == 1) {
                        AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                fragment.pageName, "GIF/Share", details.getImageId(), 1L);
                    } else {
                        AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                fragment.pageName, "Share", details.getImageId(), 1L);
                    }

                    break;
                case 1:
                    if (this.fragment.userType == 1) {
                        AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                "shareImage/user_list", "Share",
                                details.getImageId() + "/" + this.fragment.userId + "/"
                                        + this.fragment.userName, 1L);
                    } else {
                        AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                fragment.pageName, "Share", details.getImageId(), 1L);
                    }
                    break;
            }

        }
    }

    public ShareImageListShareTask(ShareImageBaseFragment fragment, ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    // Returns the thumbnail path, "403" when storage is unavailable or "404" when the download fails.
    private String prepareThumbnail() {
        String str = "404";
        try {

            // Free storage is checked against the image size before anything is written.
            if (!this.fragment.actionBarHelper.checkStorageSpaceFor(details.getSize())) {
                str = "403";
            } else {
                // Every share uses the same thumbnail.png file.
                File file = BeldaViaUtils.getWallpaperFile("thumbnail.png");
                if (file == null ) {
                    str = "403";
                } else {
                    // Prefers the small image URL and falls back to the full URL only when the
                    // small one is empty, not when its download fails.
                    if (!TextUtils.isEmpty(details.getImgUrlSmall())) {
                        if (fragment.saveImage(file, details.getImgUrlSmall())) {
                            str = file.getPath();
                        } else {
                            return str;
                        }
                    } else if (fragment.saveImage(file, details.getImgUrl())) {
                        str = file.getPath();
                    } else {
                        return str;
                    }
                }
            }
        } catch (IOException e) {
            // An IOException maps to "404", the same as a failed download.
            e.printStackTrace();
            str = "404";
        }
        return str;
    }
}
