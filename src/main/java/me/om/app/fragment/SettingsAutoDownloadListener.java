/*
 * Binder for the background-download switch: it saves the switch's checked state through
 * SettingsFragment.saveSwitch under the row's key. It then asks SettingsFragment to cancel any
 * background downloads that are still running.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;

final class SettingsAutoDownloadListener implements SwitchBinder {
	final SettingsFragment fragment;
	final SettingItem autoDownloadView;
	
	SettingsAutoDownloadListener(SettingsFragment fragment, SettingItem autoDownloadView){
		this.fragment = fragment;
		this.autoDownloadView = autoDownloadView;
	}
	
	@Override
	public void bind(SwitchCompat switchCompat, TextView tv) {
		SettingsFragment.saveSwitch(fragment, autoDownloadView, switchCompat.isChecked());
		SettingsFragment.cancelBackgroundDownloads(fragment);
	}
}
