/*
 * Binder for the create-shortcuts row: it opens the AppActions shortcut dialog for the fragment's
 * activity and then logs an add_shortcuts click event under settings.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import me.om.app.base.AppActions;
import me.beldavia.model.SwitchBinder;
import me.beldavia.utility.AnalyticsLogger;

final class SettingsShortcutListener implements SwitchBinder {
	final SettingsFragment fragment;
	
	SettingsShortcutListener(SettingsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void bind(SwitchCompat switchBtn, TextView view) {
		AppActions.showCreateShortcutsDialog(fragment.getActivity());
		AnalyticsLogger.trackEvent(fragment.getActivity(), "settings", "click_item", "add_shortcuts",1l);
	}
}
