/*
 * Long-click hook for the check-for-updates badge. It shows the "new" text when
 * SideMenuFragment.updateVersion is set and hides the badge otherwise, then starts UpdateTextTask
 * with the fragment and the badge. It returns whether the badge was shown.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

import me.om.ax.R;

final class UpdateBadgeListener implements ViewLongClickListener {
    final SideMenuFragment fragment;
    UpdateBadgeListener(SideMenuFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onViewLongClick(View view) {
        boolean visible = false;
        TextView newBadge = (TextView) view;
        // A null or an empty version both hide the badge.
        if (SideMenuFragment.updateVersion != null && SideMenuFragment.updateVersion.length() > 0) {
            newBadge.setVisibility(View.VISIBLE);
            visible = true;
            newBadge.setText(R.string.slidingmenu_update_new);
        } else {
            newBadge.setVisibility(View.GONE);
        }
        new UpdateTextTask(fragment, newBadge).executeInParallel(new Void[0]);
        return visible;
    }
}
