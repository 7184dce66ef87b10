/*
 * Callback that takes a view and returns a boolean. The badge listeners use it to report whether
 * their badge ended up visible.
 */
package me.om.app.fragment;

import android.view.View;

public interface ViewLongClickListener {
    boolean onViewLongClick(View v);
}
