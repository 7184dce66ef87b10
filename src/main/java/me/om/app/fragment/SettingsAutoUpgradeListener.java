/*
 * Binder for the auto-update row. It sends the switch and the row through
 * SettingsFragment.requestRootSwitch, which starts the root-switch task behind a progress dialog.
 * It then logs an auto_upgrade click event.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsAutoUpgradeListener implements SwitchBinder {
	final SettingsFragment fragment;
	final SettingItem item;
	
	SettingsAutoUpgradeListener(SettingsFragment fragment, SettingItem settingItem){
		this.fragment = fragment;
		this.item = settingItem;
	}
	
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		SettingsFragment.requestRootSwitch(fragment, switchBtn, item);
		AnalyticsLogger.trackEvent(this.fragment.getActivity(), "settings", "click_item", "auto_upgrade", 1l);
	}
}
