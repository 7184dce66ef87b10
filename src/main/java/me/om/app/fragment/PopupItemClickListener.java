/*
 * Menu-item handler for the per-app popup menu that maps item ids to the same four actions as the
 * options dialog. Uninstall and launch use originalPackage, while details and the move2SD item use
 * packageName and open the app's details or settings. Each action logs an analytics event against
 * the fragment's activity.
 */
package me.om.app.fragment;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final String originalPackage;
    final String packageName;
    final MyAppsInstalledFragment fragment;

    PopupItemClickListener(MyAppsInstalledFragment fragment, String originalPackage, String packageName) {
        this.fragment = fragment;
        this.originalPackage = originalPackage;
        this.packageName = packageName;
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Unknown item ids fall to default and do nothing, but the method still returns true, so
        // every click is reported as handled.
        switch(item.getItemId()) {
            default:
                break;

            case R.id.uninstall:
                fragment.uninstallApp(originalPackage);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "uninstall_app", 1L);
                break;

            case R.id.open:
                try {
                    // If the package has no launch intent, a toast reports it. Any exception from
                    // the lookup or the launch is swallowed, so the analytics event still runs.
                    Intent intent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(originalPackage);
                    if(intent == null)
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.Local_app_not_found), Toast.LENGTH_SHORT).show();
                    fragment.startActivity(intent);
                }
                catch(Exception exception) { }
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "open_app_details", 1L);
                break;

            case R.id.details:
                BeldaViaUtils.openAppDetails(fragment.getActivity(), packageName);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "open_app", 1L);
                break;

            case R.id.move2SD:
                BeldaViaUtils.openAppSettings(fragment.getActivity(), packageName);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "move2sd", 1L);
                break;
        }
        return true;
    }
}
