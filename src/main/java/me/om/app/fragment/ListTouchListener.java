/*
 * Touch listener that hides the fragment's keyboard on every touch. It returns false, so the touch
 * is not consumed and the list still handles it as usual.
 */
package me.om.app.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
    final MyAppsInstalledFragment fragment;

    ListTouchListener(MyAppsInstalledFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard(v);
        return false;
    }
}
