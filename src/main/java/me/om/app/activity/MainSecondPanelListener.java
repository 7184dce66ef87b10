package me.om.app.activity;

import android.view.View;

/**
 * The reverse of MainFirstPanelListener: once b() fires, the scrolled group is shown and the default
 * group hidden.
 */
final class MainSecondPanelListener implements com.c.a.b_2 {
    final MainActivity activity;

    MainSecondPanelListener(final MainActivity activity) {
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
        this.activity.defaultGroup.setVisibility(View.GONE);
        this.activity.scrolledGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public final void c(final com.c.a.a_2 animator) {
    }
}
