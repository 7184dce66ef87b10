/*
 * Binder for the auto-install row. It passes the switch and its item to
 * SettingsFragment.requestRootSwitch, which shows a progress dialog that cannot be cancelled and
 * starts SwitchStateTask. It then logs an auto_install click event under settings.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsAutoInstallListener implements SwitchBinder {
	final SettingsFragment fragment;
	final SettingItem autoInstall;
	
	SettingsAutoInstallListener(SettingsFragment fragment, SettingItem autoInstall){
		this.fragment = fragment;
		this.autoInstall = autoInstall;
	}
	
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		SettingsFragment.requestRootSwitch(fragment, switchBtn, autoInstall);
		AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "auto_install", 1l);
	}
}
