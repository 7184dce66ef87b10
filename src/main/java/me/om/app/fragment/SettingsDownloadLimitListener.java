/*
 * Opens the chooser for the download data limit. Each bind builds a new single-choice dialog,
 * titled with setting_download_data_limit, that lists the given choices. It hands this binder and
 * the row's TextView to DownloadLimitChoiceListener, which handles the item the user picks.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.SettingItem;
import me.beldavia.model.SwitchBinder;

final class SettingsDownloadLimitListener implements SwitchBinder {
	final SettingsFragment fragment;
	final Context context;
	final String[] choices;
	final SharedPreferences preferences;
	final int selectedIndex;
	final SettingItem item;
	
	SettingsDownloadLimitListener(SettingsFragment settingsFragment, Context context, String[] choices, SharedPreferences preferences, int selectedIndex, SettingItem settingItem){
		this.fragment = settingsFragment;
		this.context = context;
		this.choices = choices;
		this.preferences = preferences;
		this.selectedIndex = selectedIndex;
		this.item = settingItem;
	}
	
	/**
	 * The checked entry is read from download_limit_index on each bind, so a choice saved since
	 * the list was built is shown. selectedIndex, taken when the row was created, is used only
	 * when the key is missing.
	 */
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		(new CustomAlertDialogBuilder(context)).setTitle(fragment.getString(R.string.setting_download_data_limit))
		.setSingleChoiceItems(choices, preferences.getInt("download_limit_index", selectedIndex), 
				new DownloadLimitChoiceListener(this, view)).show();
	}
}
