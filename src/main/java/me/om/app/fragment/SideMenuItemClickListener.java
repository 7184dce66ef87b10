package me.om.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import me.om.ax.R;
import me.om.app.base.BaseSlidingFragmentActivity;

/**
 * Routes row clicks to each SideMenuItem's own listener.
 */
final class SideMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SideMenuFragment menu;
    SideMenuItemClickListener(SideMenuFragment menu) {
        this.menu = menu;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (menu.isAdded()) {
            // The position indexes the adapter's item list, in the order built in
            // onActivityCreated.
            SideMenuItem menuItem = menu.menuAdapter.getItem(position);
            if (menuItem.visible && menu.getActivity() instanceof BaseSlidingFragmentActivity) {
                ((BaseSlidingFragmentActivity) menu.getActivity()).closeDrawer();
            }
            if (menuItem != null && menuItem.clickListener != null) {
                // getChildAt takes an index among the visible children, so the adapter position is
                // shifted. For example, position 5 with first visible position 3 gives child 2.
                View titleView = parent.getChildAt(position - parent.getFirstVisiblePosition());
                menuItem.clickListener.onClick(titleView);
            }
            if (menuItem.url != null) {
                menuItem.url.length();
            }
        }
        // This check is outside the isAdded guard. It moves the selection only when the tapped
        // view's id equals the header layout id.
        if (view.getId() ==  R.layout.side_navigation_menu_item_header) {
            menu.menuAdapter.setSelectedIndex(position);
        }
    }
}
