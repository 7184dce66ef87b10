/*
 * Binder for the auto-uninstall row. The root request comes first: requestRootSwitch shows the
 * progress dialog and runs SwitchStateTask with this switch. After that, an auto_uninstall click
 * event is logged for the settings screen.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsAutoUninstallListener implements SwitchBinder {
	final SettingsFragment fragment;
	final SettingItem autoUninstall;
	
	SettingsAutoUninstallListener(SettingsFragment fragment, SettingItem autoUninstall){
		this.fragment = fragment;
		this.autoUninstall = autoUninstall;
	}
	
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		SettingsFragment.requestRootSwitch(fragment, switchBtn, autoUninstall);
		AnalyticsLogger.trackEvent(this.fragment.getActivity(), "settings", "click_item", "auto_uninstall", 1l);
	}
}
