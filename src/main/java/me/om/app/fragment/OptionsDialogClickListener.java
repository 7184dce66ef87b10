/*
 * Dialog click handler that maps the chosen item index to an action on one app. Index 0 launches
 * it, 1 opens its details, 2 opens its settings and 3 uninstalls it, each followed by an analytics
 * event. Launch and uninstall use originalPackage, while details and settings use packageName.
 * Nothing happens once the fragment is no longer added, and any other index is ignored.
 */
package me.om.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class OptionsDialogClickListener implements DialogInterface.OnClickListener {
    final String originalPackage;
    final String packageName;
    final MyAppsInstalledFragment fragment;

    OptionsDialogClickListener(MyAppsInstalledFragment fragment, String originalPackage, String packageName) {
        this.fragment = fragment;
        this.originalPackage = originalPackage;
        this.packageName = packageName;
    }

    public void onClick(DialogInterface dialog, int which) {
    	if (!fragment.isAdded()) {
    		return;
    	}
        // The indexes assume the dialog lists its items in exactly this order.
        switch(which) {
            default:
                break;

            case 0:
            	try {
                    // With no launch intent for the package, a toast reports that the app was not
                    // found. Any exception from the lookup or the launch is swallowed, so the
                    // analytics event below is still logged.
                    Intent intent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(originalPackage);
                    if(intent == null)
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.Local_app_not_found), Toast.LENGTH_SHORT).show();
                    fragment.startActivity(intent);
                }
                catch(Exception exception) { }
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "open_app_details", 1L);
                break;

            case 1:
                BeldaViaUtils.openAppDetails(fragment.getActivity(), packageName);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "open_app", 1L);
                break;

            case 2:
                BeldaViaUtils.openAppSettings(fragment.getActivity(), packageName);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "move2sd", 1L);
                break;

            case 3:
                fragment.uninstallApp(originalPackage);
                AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_backup", "click_myapps_popup_item", "uninstall_app", 1L);
                break;
        }
    }
}
