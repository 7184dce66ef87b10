/*
 * Applies each updated value from the like effect to the view's X and Y scale.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.view.View;

final class ZoomUpdateListener implements com.c.a.aq {
    final LikeTask parent;
    final View view;

    ZoomUpdateListener(LikeTask parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public void a(com.c.a.aj animation) {
        // The cast assumes every update carries a Float, such as values between 1 and 1.3.
        float f = (Float) animation.g();
        view.setScaleX(f);
        view.setScaleY(f);
    }
}
