// Stand-in for the observable-scroll-view library's scroll callbacks
// (com.github.ksoichiro.android.observablescrollview.a_2): the scroll position as it changes,
// and the end of a touch gesture.
package com.github.ksoichiro.android.observablescrollview;

import android.view.View;

public interface a_2 extends ObservableScrollViewCallbacks {
    /** The list source has scrolled to scrollY pixels from its top. */
    void a(View source, int scrollY);

    /** The finger has been lifted (or the gesture cancelled). */
    void d_();
}
