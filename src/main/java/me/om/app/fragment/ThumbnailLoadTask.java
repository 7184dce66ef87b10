package me.om.app.fragment;

import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Resolves the image to show: the saved full screen wallpaper if present, otherwise a downloaded thumbnail.
 */
final class ThumbnailLoadTask extends BackgroundTask {
    final WallpaperDetailFragment fragment;

    ThumbnailLoadTask(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... items) {
        // Only the first item is used. The cast requires the task to be started with a
        // WallpaperItem array.
        return resolveThumbnail((WallpaperItemProto.WallpaperItem[]) items);
    }


    @Override
    protected void onPostExecute(Object str) {
        String path = (String) str;
        // Posts arg1 103 with the path, which may be null or "403". Nothing is sent once the
        // fragment is no longer added.
        if (fragment.isAdded() && fragment.handler != null) {
            Message msg = new Message();
            msg.arg1 = 103;
            msg.obj = path;
            fragment.handler.sendMessage(msg);
        }
    }


    /**
     * Returns the path of the full screen wallpaper or of the downloaded thumbnail, "403" when neither file
     * can be created, or null.
     */
    private String resolveThumbnail(WallpaperItemProto.WallpaperItem... wallpaperItems) {

        if (wallpaperItems == null || wallpaperItems.length == 0) {
            return null;
        }

        try {

            // Without room for the item's size, null is returned and no file is created or
            // fetched.
            if (!fragment.shareHelper.checkStorageSpace(wallpaperItems[0].getSize())) {
                return null;
            }

            final File fullScreenWallpaper = BeldaViaUtils.getWallpaperFile(wallpaperItems[0].getFileName() + ".jpg");
            final File thumbnailFile = BeldaViaUtils.getWallpaperFile("thumbnail.png");

            if (thumbnailFile == null && fullScreenWallpaper == null) {
                return "403";
            }

            if (fullScreenWallpaper.exists()) {
                //Full screen wallpaper exist
                return fullScreenWallpaper.getPath();
            }

            // Thumbnail source order is list image, then detail image, then the original URL. A
            // failed retrieval returns null with no further fallback.
            if (TextUtils.isEmpty(wallpaperItems[0].getListImg())) {
                if (TextUtils.isEmpty(wallpaperItems[0].getDetailImg())) {
                    //fall back to the original image url
                    if (WallpaperDetailFragment.downloadToFile(fragment, thumbnailFile, wallpaperItems[0].getImgUrl())) {
                        return thumbnailFile.getPath();
                    }
                } else {
                    //detail url set
                    if (WallpaperDetailFragment.downloadToFile(fragment, thumbnailFile, wallpaperItems[0].getDetailImg())) {
                        return thumbnailFile.getPath();
                    }
                }
            } else {
                //try to use list image
                if (WallpaperDetailFragment.downloadToFile(fragment, thumbnailFile, wallpaperItems[0].getListImg())) {
                    return thumbnailFile.getPath();
                }
            }

        } catch (IOException e) {
            // An IOException from any step also ends in null.
            e.printStackTrace();
        }
        return null;
    }
}
