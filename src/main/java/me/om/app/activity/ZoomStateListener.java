/*
 * Copies the flag received in a into the wallpaper activity's centerInside field, replacing any
 * earlier value.
 */
package me.om.app.activity;

final class ZoomStateListener
    implements uk.co.senab.photoview.l
{

    final ShowWallPaperActivity activity;

    ZoomStateListener(ShowWallPaperActivity showWallPaperActivity)
    {
        activity = showWallPaperActivity;
    }

    @Override
    public final void a(boolean flag)
    {
        activity.centerInside = flag;
    }
}
