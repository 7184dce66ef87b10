/*
 * Overrides a so that, when it receives a non-null bitmap for a PhotoView, the bitmap is set on
 * the view. It also attaches the activity's progressListener as the zoom listener and installs a
 * PhotoDoubleTapListener for taps.
 */
package me.om.app.activity;

import android.graphics.Bitmap;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

final class WallpaperImageLoadListener extends com.d.a.b.f.c
{

    final ShowWallPaperActivity activity;

    WallpaperImageLoadListener(ShowWallPaperActivity showWallPaperActivity)
    {
        activity = showWallPaperActivity;
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap)
    {
        // Views that are not PhotoViews are ignored, and so are null bitmaps, leaving such views
        // without the tap and zoom listeners.
        if (view instanceof PhotoView)
        {
            PhotoView photoView = (PhotoView)view;
            if (bitmap != null && photoView != null)
            {
                photoView.setSpecialType(photoView, bitmap);
                photoView.setOnZoomTypeListener(activity.progressListener);
                photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(this, photoView));
            }
        }
    }
}
