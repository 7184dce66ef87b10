/*
 * Checks root access off the UI thread. Then, if the fragment is still added, it closes the
 * loading dialog, tags the switch and saves a state through SettingsFragment.saveSwitch. The
 * switch must be passed as the first execute argument, because onPostExecute reads it without a
 * null check.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;

import me.beldavia.model.SettingItem;
import me.beldavia.utility.BackgroundTask;

final class SwitchStateTask extends BackgroundTask {
    final SettingsFragment fragment;
    SettingItem setting;
    SwitchCompat switchView;

    public SwitchStateTask(SettingsFragment fragment, SettingItem item) {
        super();
        this.fragment = fragment;
        this.setting = item;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        SwitchCompat[] switchCheckBoxes = (SwitchCompat[]) params;
        // With no arguments, switchView stays null.
        if (switchCheckBoxes != null && switchCheckBoxes.length > 0) {
            this.switchView = switchCheckBoxes[0];
        }
        // The root check runs off the UI thread.
        return SettingsFragment.isRootGranted() ? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // checked defaults to true. With root, the switch's own state is stored; without root, a
        // checked switch stores false and an unchecked one keeps true, e.g. no root and switch off
        // saves true.
        boolean checked = true;
        boolean canWriteToSystemDir = ((Boolean) result).booleanValue();
        if (this.fragment.isAdded()) {
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.cancel();
            }
            this.switchView.setTag(Boolean.valueOf(true));
            SettingsFragment settingsFragment;
            SettingItem settingItem;
            // Keep the switch state when the check succeeds, otherwise store the opposite state
            if (canWriteToSystemDir) {
                settingsFragment = this.fragment;
                settingItem = this.setting;
                checked = this.switchView.isChecked();
            } else {
                settingsFragment = this.fragment;
                settingItem = this.setting;
                if (this.switchView.isChecked()) {
                    checked = false;
                }
            }
            SettingsFragment.saveSwitch(settingsFragment, settingItem, checked);
        }
    }
}
