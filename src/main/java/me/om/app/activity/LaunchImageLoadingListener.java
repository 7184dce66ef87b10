package me.om.app.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image callbacks for the splash picture; while the activity is live, every path ends in openMainScreen(), now or after a delay.
 */
final class LaunchImageLoadingListener implements com.d.a.b.f.a_2 {
    final LaunchActivity activity;

    LaunchImageLoadingListener(final LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final String s, final View view) {
    }

    @Override
    public final void a() {
        this.activity.openMainScreen();
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap) {
        // The splash only becomes visible once its bitmap has arrived.
        this.activity.splashImage.setVisibility(View.VISIBLE);
        // Durations above 10000 ms call extendDelay before the delay is scheduled.
        if (this.activity.delay > 10000) {
            LaunchActivity.extendDelay(this.activity);
        }
        // The same timeoutTask is reused, so the activity can remove it from handler.
        if (this.activity.handler != null) {
            this.activity.handler.postDelayed(this.activity.timeoutTask, this.activity.delay);
        }
    }

    @Override
    public final void b() {
        this.activity.openMainScreen();
    }
}
