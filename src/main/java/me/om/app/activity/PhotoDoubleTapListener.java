package me.om.app.activity;

import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

final class PhotoDoubleTapListener
    implements android.view.GestureDetector.OnDoubleTapListener
{

    final WallpaperImageLoadListener owner;
    private PhotoView photoView;

    PhotoDoubleTapListener(WallpaperImageLoadListener wallpaperimageloadlistener, PhotoView photoview)
    {
        owner = wallpaperimageloadlistener;
        photoView = photoview;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        // The flag returned by the view is stored in centerInside, the same field
        // ZoomStateListener writes.
        owner.activity.centerInside = photoView.a(photoView);
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionevent)
    {
        // Consumes every event that belongs to the double-tap gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        // A confirmed single tap, one that is not part of a double tap, closes the wallpaper
        // screen.
        owner.activity.finish();
        return true;
    }
}
