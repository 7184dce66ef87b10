/*
 * Only the first item is used. The task checks storage space, resolves the local file and reports
 * to fragment.handler. It then either returns a holder for a saved file, which onPostExecute
 * posts, or hands the download to fragment.actionHandler and returns null.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Message;

import java.io.File;

import me.beldavia.request.ApiClient;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Looks up the wallpaper file in the background and starts its download when it isn't saved yet.
 */
final class WallpaperFileLoadTask extends BackgroundTask {
    private Context appContext;
    private boolean showResult = false;
    final WallpaperDetailFragment fragment;

    @Override
    protected Object doInBackground(Object... wallpaperItems) {
        WallpaperItemProto.WallpaperItem[] items = (WallpaperItemProto.WallpaperItem[]) wallpaperItems;
        if (items == null || items.length == 0) {
            return null;
        }

        WallpaperItemProto.WallpaperItem item = items[0];

        // Too little space ends the task with null, and nothing is sent to the handler.
        if (!fragment.shareHelper.checkStorageSpace(item.getSize())) {
            return null;
        }

        final File wallpaperFile = BeldaViaUtils.getWallpaperFile(item.getFileName() + ".jpg");

        Message showMsg = new Message();
        showMsg.arg1 = 101;
        // arg2 is 403 when getWallpaperFile returned null and 402 otherwise; this message goes out
        // before any download starts.
        showMsg.arg2 = (wallpaperFile == null) ? 403 : 402;

        if (fragment.handler != null) {
            showMsg.obj = showResult;
            fragment.handler.sendMessage(showMsg);
        }

        if (wallpaperFile == null) {
            return null;
        }

        DownloadResult holder = new DownloadResult(fragment);

        if (wallpaperFile.exists()) {
            holder.filePath = wallpaperFile.getPath();
        } else {
            fragment.actionHandler.setup(appContext, showResult, item, holder, wallpaperFile);
            // The download reports back through the handler's callbacks, so null is returned here
            // and onPostExecute receives null.
            ApiClient.request(appContext, item.getImgUrl(), fragment.actionHandler);
            return null;
        }

        return holder;
    }

    @Override
    protected void onPostExecute(Object wallpaperFile) {
        DownloadResult holder = (DownloadResult) wallpaperFile;
        WallpaperDetailFragment.postDownloadResult(fragment, holder, showResult);
    }

    public WallpaperFileLoadTask(WallpaperDetailFragment fragment, boolean showResult) {
        this.fragment = fragment;
        this.showResult = showResult;
        // The fragment must be attached when this is constructed, since getActivity() is
        // dereferenced here.
        this.appContext = fragment.getActivity().getApplicationContext();
    }
}
