package me.om.app.fragment;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import me.beldavia.utility.AnalyticsLogger;

/**
 * A row tap opens the same menu as the icon, anchored on the row's popup icon rather than the row.
 */
final class RowPopupClickListener implements View.OnClickListener {
    final String packageName;
    final ImageView iconView;
    final String label;
    final String sourcePath;
    final MyAppsAdapter adapter;
    
    RowPopupClickListener(MyAppsAdapter adapter, ImageView iconView, String packageName, String label, String sourcePath) {
        this.adapter = adapter;
		this.iconView = iconView;
		this.packageName = packageName;
		this.label = label;
		this.sourcePath = sourcePath;
    }

    public void onClick(View v) {
        // PopupMenu needs API 11. Older versions fall back to the options dialog.
        if (Build.VERSION.SDK_INT >= 11) {
        	adapter.fragment.showPopupMenu(iconView, packageName, sourcePath);
        } else { 
            adapter.fragment.showOptionsDialog(packageName, label, sourcePath);
        }
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_main", "click_button", "myapps_pupop", 1L);
    }
}
