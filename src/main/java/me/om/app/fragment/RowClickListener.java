/*
 * Click handler for non-switch setting rows that forwards the row's switch and summary views to
 * the item's binder. Clicks are ignored when the item has no binder.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.model.SettingItem;

final class RowClickListener implements View.OnClickListener {
    final SettingsAdapter adapter;
    final SettingItem setting;
    final SettingViewHolder holder;

    RowClickListener(SettingsAdapter adapter, SettingItem item, SettingViewHolder holder) {
        this.adapter = adapter;
        this.setting = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.setting.binder != null) {
            this.setting.binder.bind(this.holder.switchView, this.holder.summaryView);
        }
    }
}
