/*
 * Bridges a switch toggle to the SettingItem's binder, passing the row's switch and summary views.
 * SettingsAdapter attaches it only to switchable rows, so those items need a non-null binder.
 */
package me.om.app.fragment;

import android.widget.CompoundButton;

import me.beldavia.model.SettingItem;

final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsAdapter adapter;
    final SettingItem setting;
    final SettingViewHolder holder;

    SwitchChangeListener(SettingsAdapter adapter, SettingItem item, SettingViewHolder holder) {
        this.adapter = adapter;
        this.setting = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.setting.binder.bind(this.holder.switchView, this.holder.summaryView);
    }
}
