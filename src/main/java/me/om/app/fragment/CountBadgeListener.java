/*
 * Long-click hook for the Manage row's count badge. It passes the badge TextView to
 * SideMenuFragment.updateBadge and returns whether the badge is now shown.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

final class CountBadgeListener implements ViewLongClickListener {
    final SideMenuFragment fragment;
    CountBadgeListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onViewLongClick(View view) {
        return fragment.updateBadge((TextView) view);
    }
}
