package me.om.app.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image callbacks for the splash picture; every path ends in proceed(), now or after a delay.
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
        this.activity.proceed();
    }

    @Override
    public final void a(final String s, final View view, final Bitmap bitmap) {
        // The splash only becomes visible once its bitmap has arrived.
        this.activity.splashView.setVisibility(0);
        // Durations above 10000 ms call access$6100 before the delay is scheduled.
        if (this.activity.displayDuration > 10000) {
            LaunchActivity.access$6100(this.activity);
        }
        // The same proceedRunnable is reused, so the activity can remove it from delayHandler.
        this.activity.delayHandler.postDelayed(this.activity.proceedRunnable, this.activity.displayDuration);
    }

    @Override
    public final void b() {
        this.activity.proceed();
    }
}
