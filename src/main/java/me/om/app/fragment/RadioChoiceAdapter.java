/*
 * Adapter for single-choice dialogs that draws each ChoiceItem as a title, a summary and a radio
 * button. Only the row at selectedPosition is checked. Callers set the position and then call
 * notifyDataSetChanged so the visible rows redraw.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import me.om.ax.R;

public final class RadioChoiceAdapter extends ArrayAdapter<ChoiceItem> {
    final SettingsFragment fragment;
    /**
     * Starts at 0, so the first row shows checked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public RadioChoiceAdapter(SettingsFragment fragment, Context context) {
        super(context, 0);
        this.fragment = fragment;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SettingViewHolder holder;
        // The view id records which layout the view was inflated from. A recycled view from
        // another layout is inflated anew instead of reusing its tag as a holder.
        if (convertView == null || convertView.getId() != R.layout.setting_list_item_radio) {
            holder = new SettingViewHolder(this.fragment);
            convertView = fragment.getLayoutInflater(null).inflate(R.layout.setting_list_item_radio, null);
            convertView.setId(R.layout.setting_list_item_radio);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
            holder.radioView = (RadioButton) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }
        ChoiceItem item = getItem(position);
        holder.radioView.setChecked(this.selectedPosition == position);
        holder.titleView.setText(item.title);
        holder.summaryView.setText(item.summary);
        return convertView;
    }
}
