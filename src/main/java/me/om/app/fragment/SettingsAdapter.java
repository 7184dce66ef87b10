/*
 * Builds the settings list from SettingItem rows. An item with a non-empty group becomes a
 * non-clickable header, and any other item becomes a row with a title, an optional summary, an
 * optional switch and a divider. Switch rows route toggles to the item's binder through
 * SwitchChangeListener, and other rows route clicks through RowClickListener. View ids record
 * which layout a recycled view came from, and the view's tag holds either the holder or the header
 * TextView.
 */
package me.om.app.fragment;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.model.SettingItem;

final class SettingsAdapter extends ArrayAdapter<SettingItem> {
    final SettingsFragment fragment;

    public SettingsAdapter(SettingsFragment fragment, Context context, List list) {
        super(context, 0, list);
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        // The two types, header and item, match the 0 and 1 returned by getItemViewType, so the
        // list recycles each row only within its own kind.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        SettingItem cellDetails = getItem(position);
        // A non-null, non-empty group makes a row a header, and getView tests the same
        // condition.
        if (cellDetails.group != null && cellDetails.group.length() > 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SettingItem cellDetails = getItem(position);
        SettingViewHolder holder;
        TextView title;
        if (cellDetails.group != null && cellDetails.group.length() > 0) {
            TextView titleTxt;
            // A recycled item view carries a different id, so a fresh header is inflated; for
            // headers the tag holds the title TextView itself rather than a holder.
            if (convertView == null || convertView.getId() != R.layout.setting_list_group) {
                convertView = this.fragment.getLayoutInflater(null).inflate(R.layout.setting_list_group, null);
                convertView.setId(R.layout.setting_list_group);
                titleTxt = (TextView) convertView.findViewById(R.id.setting_group);
                convertView.setTag(titleTxt);
            } else {
                titleTxt = (TextView) convertView.getTag();
            }
            // Headers are disabled and lose any leftover click listener from earlier use, so they
            // cannot be tapped.
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);
            convertView.setOnClickListener(null);
            titleTxt.setText(cellDetails.group);
        } else {
            if (convertView == null || convertView.getId() != R.layout.setting_list_item) {
                holder = new SettingViewHolder(this.fragment);
                convertView = this.fragment.getLayoutInflater(null).inflate(R.layout.setting_list_item, null);
                convertView.setId(R.layout.setting_list_item);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
                holder.switchView = (SwitchCompat) convertView.findViewById(R.id.checkBox);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (SettingViewHolder) convertView.getTag();
            }
            title = holder.titleView;
            title.setText(cellDetails.title);
            if (cellDetails.summary != null) {
                // Rows without a summary collapse the line.
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.summaryView.setText(cellDetails.summary);
            } else {
                holder.summaryView.setVisibility(View.GONE);
            }
            // The old listener is removed first so that setChecked below, on a recycled view, does
            // not fire the previous row's binder.
            holder.switchView.setOnCheckedChangeListener(null);
            if (cellDetails.switchable) {
                // Switch rows take input only through the switch itself, so the row view is made
                // non-clickable and disabled.
                convertView.setClickable(false);
                convertView.setFocusable(false);
                convertView.setOnClickListener(null);
                convertView.setEnabled(false);
                holder.switchView.setVisibility(View.VISIBLE);
                holder.switchView.setChecked(cellDetails.checked);
                holder.switchView.setOnCheckedChangeListener(new SwitchChangeListener(this, cellDetails, holder));
            } else {
                holder.switchView.setVisibility(View.GONE);
                if (cellDetails.binder != null) {
                    convertView.setClickable(true);
                } else {
                    convertView.setClickable(false);
                    convertView.setBackgroundColor(this.fragment.getResources().getColor(R.color.transparent));
                }
                convertView.setFocusable(true);
                convertView.setEnabled(true);
                // The listener is attached even when binder is null, because RowClickListener
                // checks for null before calling it.
                convertView.setOnClickListener(new RowClickListener(this, cellDetails, holder));
            }
            // A disabled item greys out its switch, title and summary, but leaves the row
            // clickability set above unchanged.
            if (!cellDetails.disabled) {
                holder.switchView.setEnabled(true);
                holder.titleView.setEnabled(true);
                holder.summaryView.setEnabled(true);
            } else {
                holder.switchView.setEnabled(false);
                holder.titleView.setEnabled(false);
                holder.summaryView.setEnabled(false);
            }
            // The divider shows only when the next row is a plain item; it is hidden before a
            // header and on the last row, e.g. the row just above a group shows no line.
            if (position < getCount() - 1) {
                cellDetails = getItem(position + 1);
                if (cellDetails.group == null || cellDetails.group.length() <= 0) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
