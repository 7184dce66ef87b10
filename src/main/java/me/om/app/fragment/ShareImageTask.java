/*
 * Background task that saves an image's thumbnail to a local file and shares it through the
 * fragment's action bar helper. doInBackground returns either the saved file path or one of two
 * marker strings: "403" when storage is unavailable, "404" when saving fails. onPostExecute turns
 * a marker into a toast, or turns a real path into a share followed by a ShareCountTask. Once the
 * result arrives, the fragment's loading flag is cleared, provided the fragment is still added.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ShareImageTask extends BackgroundTask {
    final BaseImageListFragment fragment;

    private ImageDetailsProto.ImageDetails details;

    public ShareImageTask(BaseImageListFragment fragment, ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return prepareThumbnail();
    }

    /**
     * Storage space is checked first, using the image's size, and the file name "thumbnail.png" is
     * requested on every run.
     */
    private String prepareThumbnail() {
        String path = null;
        try {
            if (!this.fragment.actionBarHelper.checkStorageSpaceFor(details.getSize())) {
                return "403";
            }
            File wallpaperFile = BeldaViaUtils.getWallpaperFile("thumbnail.png");
            if (wallpaperFile == null) {
                return "403";
            }
            // The small image URL is preferred; the full URL is used only when the small one is
            // null or empty.
            if (!TextUtils.isEmpty(details.getImgUrlSmall())) {
                if (!BaseImageListFragment.saveImageToFile(this.fragment, wallpaperFile,
                        details.getImgUrlSmall())) {
                    return "404";
                }
            } else {
                if (!BaseImageListFragment.saveImageToFile(this.fragment, wallpaperFile,
                        details.getImgUrl())) {
                    return "404";
                }
            }
            path = wallpaperFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            path = "404";
        }
        return path;
    }

    @Override
    protected void onPostExecute(Object result) {
        String path = (String) result;
        // Nothing is shown or changed once the fragment is detached, because getActivity and
        // getString need an attached fragment.
        if (this.fragment.isAdded()) {
            if (path != null) {
                if (path.equals("403")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else if (path.equals("404")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.Network_Error), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.actionBarHelper != null) {
                    this.fragment.actionBarHelper.shareImage(path, details.getShareContent(), details.getShareLink());
                    new ShareCountTask(this.fragment, details).executeInParallel(new Void[0]);
                }
            }

            this.fragment.loading = false;
        }
    }
}
