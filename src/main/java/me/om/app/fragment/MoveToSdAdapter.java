package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseCursorAdapter;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Rows of MyAppsMoveToSdFragment: icon, name, version and size of each movable app, with a check box
 * that adds the row to the fragment's selection (keyed by cursor column 29, as pruneSelection
 * and the check-all box use) and a row tap that moves that one app. Columns are read by their
 * position in AppDownloader.appColumns.
 */
final class MoveToSdAdapter extends BaseCursorAdapter {
    final MyAppsMoveToSdFragment fragment;

    MoveToSdAdapter(MyAppsMoveToSdFragment fragment, Activity activity, Cursor cursor) {
        super(activity, cursor);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return fragment.getLayoutInflater(null).inflate(R.layout.manage_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final String packageName = cursor.getString(6);
        final String key = cursor.getString(29);
        final int position = cursor.getPosition();
        ((TextView) view.findViewById(R.id.app_name)).setText(cursor.getString(1));
        ((TextView) view.findViewById(R.id.app_version)).setText(
                fragment.getString(R.string.Version) + cursor.getString(9));
        ((TextView) view.findViewById(R.id.app_size)).setText(BeldaViaUtils.formatByteSize(cursor.getLong(23)));
        fragment.getImageLoader().loadImage("pkg://" + packageName + "?density=480",
                (ImageView) view.findViewById(R.id.app_icon), fragment.iconSize, fragment.iconSize);

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setOnClickListener(null);
        checkBox.setChecked(key != null && fragment.selectedPositions.containsKey(key));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key == null) {
                    return;
                }
                if (checkBox.isChecked()) {
                    fragment.selectedPositions.put(key, Integer.valueOf(position));
                } else {
                    fragment.selectedPositions.remove(key);
                }
                fragment.updateBatchState();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAppsMoveToSdFragment.moveApp(fragment, packageName);
            }
        });
    }
}
