package me.om.app.activity;

import android.view.View;

/**
 * Once b() fires, the default group is shown and the scrolled group hidden; the other callbacks do
 * nothing.
 */
final class MainFirstPanelListener implements com.c.a.b_2 {
    final MainActivity activity;

    MainFirstPanelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final com.c.a.a_2 animator) {
    }

    @Override
    public final void d(final com.c.a.a_2 animator) {
    }

    @Override
    public final void b(final com.c.a.a_2 animator) {
        this.activity.defaultGroup.setVisibility(View.VISIBLE);
        this.activity.scrolledGroup.setVisibility(View.GONE);
    }

    @Override
    public final void c(final com.c.a.a_2 animator) {
    }
}
