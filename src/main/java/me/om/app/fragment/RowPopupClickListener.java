/*
 * Click handler for a whole app row that opens the same per-app menu as the popup icon. On
 * Honeycomb or later the popup menu is anchored to the stored icon view rather than the tapped
 * row. On older versions the options dialog opens with the label. Each tap is logged.
 */
package me.om.app.fragment;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import me.beldavia.utility.AnalyticsLogger;

final class RowPopupClickListener implements View.OnClickListener {
    final String packageName;
    /**
     * The row's popup icon, used as the anchor so the menu appears at the icon wherever the row is
     * tapped.
     */
    final ImageView iconView;
    final String label;
    final String originalPackage;
    final MyAppsAdapter adapter;
    
    RowPopupClickListener(MyAppsAdapter adapter, ImageView iconView, String packageName, String label, String originalPackage) {
        this.adapter = adapter;
		this.iconView = iconView;
		this.packageName = packageName;
		this.label = label;
		this.originalPackage = originalPackage;
    }

    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	adapter.fragment.showPopupMenu(iconView, packageName, originalPackage);
        } else { 
            adapter.fragment.showOptionsDialog(packageName, label, originalPackage);
        }
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_main", "click_button", "myapps_pupop", 1L);
    }
}
