/*
 * Scales the held view equally on both axes to the Float returned by g() of the object passed to
 * a().
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.view.View;

final class PraiseAnimListener implements com.c.a.aq {
    final View view;
    final PraiseTask owner;

    PraiseAnimListener(PraiseTask owner,View v) {
        this.owner = owner;
        this.view = v;
    }

    @Override
    @SuppressLint("NewApi")
    public final void a(com.c.a.aj animation) {
        float f = (Float) animation.g();
        view.setScaleX(f);
        view.setScaleY(f);
    }
}
