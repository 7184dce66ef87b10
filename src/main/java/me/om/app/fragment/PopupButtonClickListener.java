/*
 * Click handler on a row's popup icon. On Honeycomb or later, where PopupMenu exists, it opens the
 * fragment's popup menu anchored to the tapped icon. On older versions it falls back to the
 * fragment's options dialog, which also takes the label. Each tap is logged as an analytics event.
 */
package me.om.app.fragment;

import android.os.Build;
import android.view.View;

import me.beldavia.utility.AnalyticsLogger;

final class PopupButtonClickListener implements View.OnClickListener {
    final String packageName;
    final String label;
    final String originalPackage;
    final MyAppsAdapter adapter;
    
    PopupButtonClickListener(MyAppsAdapter adapter, String packageName, String label, String originalPackage) {
        this.adapter = adapter;
        this.packageName = packageName;
        this.label = label;
        this.originalPackage = originalPackage;
    }

    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            adapter.fragment.showPopupMenu(v, packageName, originalPackage);
        } else {
        	adapter.fragment.showOptionsDialog(packageName, label, originalPackage);
        }
        AnalyticsLogger.trackEvent(adapter.fragment.getActivity(), "my_apps_main", "click_button", "myapps_pupop", 1L);
    }
}
