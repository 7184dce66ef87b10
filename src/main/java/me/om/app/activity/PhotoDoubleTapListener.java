/*
 * Takes over tap handling for a PhotoView showing a loaded wallpaper. A confirmed single tap
 * closes the wallpaper screen, and a double tap stores the result of the view's a call in the
 * activity's centerInside flag.
 */
package me.om.app.activity;

import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

final class PhotoDoubleTapListener
    implements android.view.GestureDetector.OnDoubleTapListener
{

    final WallpaperImageLoadListener owner;
    private PhotoView photoView;

    PhotoDoubleTapListener(WallpaperImageLoadListener wallpaperImageLoadListener, PhotoView photoview)
    {
        owner = wallpaperImageLoadListener;
        photoView = photoview;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent)
    {
        owner.activity.centerInside = photoView.a(photoView);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent)
    {
        // Returning true marks each event within a double tap as handled, so it is not processed
        // further.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        owner.activity.finish();
        return true;
    }
}
