/*
 * Binder for the permanent-notification switch. It first saves the checked state through
 * saveSwitch. It then shows the permanent notification when the switch is checked, or cancels it
 * when unchecked. Last, it logs a show_icon_notification click event under settings.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.app.base.AppManager;
import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsNotificationIconListener implements SwitchBinder {
	final SettingsFragment fragment;
	final SettingItem item;
	
	SettingsNotificationIconListener(SettingsFragment fragment, SettingItem notificationIcon){
		this.fragment = fragment;
		this.item = notificationIcon;
	}
	
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		SettingsFragment.saveSwitch(fragment, item, switchBtn.isChecked());
		if (switchBtn.isChecked()) {
			AppManager.showPermanentNotification(fragment.getActivity(), true);
		} else {
			AppManager.cancelPermanentNotification(fragment.getActivity());
		}
		AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "show_icon_notification", 1l);
	}
}
