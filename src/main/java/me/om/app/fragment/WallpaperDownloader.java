/*
 * Handles the results of one wallpaper download for WallpaperDetailFragment. setup must run before
 * the request so that item, holder and file are set; WallpaperFileLoadTask calls it on
 * fragment.actionHandler right before ApiClient.request. Received bytes are written to file, the
 * holder is posted through postDownloadResult and a CountWallpaperTask is queued. Empty bytes and
 * e() both send the same message, arg1 101 and arg2 404, to fragment.handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Message;

import com.b.a.a.h;

import java.io.ByteArrayInputStream;
import java.io.File;

import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.TaskExecutor;

final class WallpaperDownloader extends h {
    private boolean showResult = false;
    private WallpaperItemProto.WallpaperItem item;
    private DownloadResult holder;
    private File file;
    /**
     * Package-visible because CountWallpaperTask reads it as owner.context.
     */
    Context context;

    final WallpaperDetailFragment fragment;

    WallpaperDownloader(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void setup(Context context, boolean showResult, WallpaperItemProto.WallpaperItem item, DownloadResult holder, File file) {
        this.context = context;
        this.showResult = showResult;
        this.item = item;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void c() {
        super.c();
        // Needs setup to have run first, since item is read here.
        WallpaperDetailFragment.recordWallpaperCount(fragment, item.getId());
    }

    @Override
    public final void a(int bytesWritten, int totalSize) {
        if (totalSize != 0) {
            // Multiplying by 100f keeps the product in float, so large byte counts don't overflow
            // int; 512 of 2048 bytes gives 25. The totalSize check above avoids dividing by zero.
            int progress = (int) (bytesWritten * 100f / totalSize);
            if (fragment.downloadHandler != null) {
                fragment.downloadHandler.sendEmptyMessage(progress);
            }
        }
    }


    @Override
    public void a(byte[] responseBytes) {
        if (responseBytes != null && responseBytes.length > 0) {
            BeldaViaUtils.copyStreamToFile(new ByteArrayInputStream(responseBytes), file.getPath());
            holder.filePath = file.getPath();
            final String id = item.getId();
            TaskExecutor.execute(new CountWallpaperTask(this, id));
            holder.downloaded = true;
            WallpaperDetailFragment.postDownloadResult(fragment, holder, showResult);
        } else if (fragment.handler != null) {
            Message msg = new Message();
            msg.arg1 = 101;
            msg.obj = showResult;
            msg.arg2 = 404;
            fragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void e() {
        if (fragment.handler != null) {
            Message msg = new Message();
            msg.arg1 = 101;
            msg.obj = showResult;
            msg.arg2 = 404;
            fragment.handler.sendMessage(msg);
        }
    }
}
