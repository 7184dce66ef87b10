// Stand-in for the observable-scroll-view library's callback type
// (com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks); a_2 holds
// the calls.
package com.github.ksoichiro.android.observablescrollview;

public interface ObservableScrollViewCallbacks {
}
