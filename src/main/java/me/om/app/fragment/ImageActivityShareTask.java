package me.om.app.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import com.d.a.b.f_2;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Saves the image to "thumbnail.png" and shares it with the details' share text and link. Resets
 * fragment.sharing when done, but only if the fragment is still added.
 */
final class ImageActivityShareTask extends BackgroundTask {
    private ImageDetailsProto.ImageDetails details;
    ImageActivityFragment fragment;
    public ImageActivityShareTask(ImageActivityFragment fragment, ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.prepareShareImage();
    }

    // Returns the saved thumbnail path, "403" when storage is unavailable or "404" when the image can't be saved
    private String prepareShareImage() {
        // Stays "404" when the bitmap fails to load, the save fails, or an IOException is thrown.
        String result = "404";

        try {
            // Checks space for details.getSize() even when the small image is the one saved.
            if (!this.fragment.shareManager.checkStorageSpaceFor(this.details.getSize())) {
                return "403";
            }

            // A missing target file is reported as a storage problem, the same as too little
            // space.
            File ex = BeldaViaUtils.getWallpaperFile("thumbnail.png");
            if (ex == null) {
                return "403";
            }

            Bitmap bitmap;
            // Prefers the small image URL and falls back to the full one only when the small one
            // is empty.
            if (!TextUtils.isEmpty(this.details.getImgUrlSmall())) {
                bitmap = BeldaViaUtils.loadBitmap(f_2.a(), this.details.getImgUrlSmall());
                if (bitmap == null) {
                    return result;
                }

                if (BeldaViaUtils.saveBitmapAsJpeg(bitmap, ex)) {
                    result = ex.getPath();
                }
            } else {
                bitmap = BeldaViaUtils.loadBitmap(f_2.a(), this.details.getImgUrl());
                if (bitmap == null) {
                    return result;
                }

                if (BeldaViaUtils.saveBitmapAsJpeg(bitmap, ex)) {
                    result = ex.getPath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultPath = (String)result;
        if (this.fragment.isAdded()) {
            // Any result other than "403" or "404" is a saved file path.
            if (resultPath != null) {
                if (resultPath.equals("403")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else if (resultPath.equals("404")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.Network_Error), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.shareManager != null) {
                    this.fragment.shareManager.shareImage(resultPath, this.details.getShareContent(), this.details.getShareLink());
                    (new ImageActivityShareCountTask(this.fragment, this.details)).executeInParallel(new Void[0]);
                }
            }

            // Stays true when the fragment was detached before the task finished.
            this.fragment.sharing = false;
        }
    }
}
