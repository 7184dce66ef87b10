/*
 * Cursor-backed list adapter for installed apps with a checkbox on each row. getView builds or
 * reuses rows itself, reads title, version, size, package and icon columns from the cursor row at
 * the given position, and ticks the checkbox from the fragment's selected map. Selection state
 * lives in the fragment, not here: toggleSelection edits that map, sets whether the batch button
 * is clickable and asks the fragment to refresh its controls. newView and bindView exist only to
 * satisfy the base class, and getView never calls them.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import me.om.app.base.BaseCursorAdapter;
import me.om.ax.R;

final class PersonalAppsAdapter extends BaseCursorAdapter {

    public PersonalAppsAdapter(PersonalAppsFragment fragment, Activity activity, Cursor c) {
        super(activity, c);
        this.owner = fragment;
        // The label is read once; each row shows it joined straight to the version string with no
        // separator, so version 2.1 appears as the label followed immediately by 2.1.
        versionLabel = activity.getResources().getString(R.string.Version);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // While the fragment is detached, a blank placeholder View (or the recycled one) is
        // returned so that neither the cursor nor the fragment's inflater is used.
        if (!owner.isAdded()) {
            if (convertView == null) {
                convertView = new View(mContext);
            }
            return convertView;
        } else {
            Cursor cursor = getCursor();
            // Column indices are fixed positions in the AppDownloader.appColumns projection used
            // by the fragment's query; column 6 is the key used for selection.
            cursor.moveToPosition(position);
            String pkgName = cursor.getString(6);
            String title = cursor.getString(1);
            String version = cursor.getString(9);
            String size = cursor.getString(23);
            String iconUrl = cursor.getString(29);

            PersonalAppItemHolder holder = null;
            // Only views this adapter inflated are reused: the layout id doubles as the view id to
            // mark them, so a foreign view such as the placeholder is never cast to a holder.
            if (convertView != null && convertView.getId() == R.layout.manage_list_item) {
                holder = (PersonalAppItemHolder) convertView.getTag();
            } else {
                convertView = owner.getLayoutInflater(null).inflate(R.layout.manage_list_item, null);
                convertView.setId(R.layout.manage_list_item);
                holder = new PersonalAppItemHolder();
                holder.nameView = ((TextView) convertView.findViewById(R.id.app_name));
                holder.sizeView = ((TextView) convertView.findViewById(R.id.app_size));
                holder.versionView = ((TextView) convertView.findViewById(R.id.app_version));
                holder.iconView = ((ImageView) convertView.findViewById(R.id.app_icon));
                holder.checkBox = ((CheckBox) convertView.findViewById(R.id.checkbox));
                convertView.setTag(holder);
            }

            holder.nameView.setText(title);
            holder.versionView.setText(versionLabel + version);
            holder.sizeView.setText(size);

            // A row counts as selected when its package is a key whose value is not negative;
            // values are the positions stored when the row was selected.
            boolean isSelected = false;
            if (owner.selected != null && owner.selected.containsKey(pkgName)) {
                isSelected = owner.selected.get(pkgName).intValue() >= 0;
            }
            holder.checkBox.setChecked(isSelected);

            // Listeners are recreated on every bind so that a recycled row reports the package and
            // position it shows now.
            holder.checkBox.setOnClickListener(new AppCheckListener(this, pkgName, position));
            convertView.setOnClickListener(new AppRowClickListener(this, pkgName, position));

            String iconUri = "pkg://" + iconUrl;
            owner.getImageLoader().loadImage(iconUri, holder.iconView, owner.iconSize,
                    owner.iconSize);
            return convertView;
        }
    }

    /**
     * Removes the package if it is selected, otherwise stores it with its position, and returns
     * the new state. If the map is null, nothing changes and false is returned, but the list and
     * controls are still refreshed.
     */
    public final boolean toggleSelection(String pkgName, int position) {

        boolean isSelected = false;

        if (owner.selected != null) {
            if (owner.selected.containsKey(pkgName) && owner.selected.get(pkgName).intValue() >= 0) {
                owner.selected.remove(pkgName);
            } else {
                owner.selected.put(pkgName, position);
                isSelected = true;
            }

            if (owner.batchButton != null) {
                if (!owner.selected.isEmpty()) {
                    owner.batchButton.setClickable(true);
                } else {
                    owner.batchButton.setClickable(false);
                }
            }
        }
        // Redraws so the checkboxes match the map, then lets the fragment set the button's enabled
        // state and label and the select-all box.
        notifyDataSetChanged();
        owner.updateButtons();
        return isSelected;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
    }
    
    final PersonalAppsFragment owner;
    private String versionLabel;
}
