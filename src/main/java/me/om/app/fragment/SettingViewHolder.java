/*
 * Caches the child views of one setting row. SettingsAdapter fills the title, summary, switch and
 * divider, and RadioChoiceAdapter fills the title, summary and radio.
 */
package me.om.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

final class SettingViewHolder {
    View divider;
    RadioButton radioView;
    TextView summaryView;
    SwitchCompat switchView;
    TextView titleView;
    final SettingsFragment fragment;

    SettingViewHolder(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
