/*
 * Builds the rows of a download list from a cursor, with all row work done in getView. Each call
 * moves the cursor to the row, reads its columns by index, reuses or creates a row view tagged
 * with a DownloadRowViewHolder, then sets the texts, status label, click listeners and icon. The
 * fragment it holds supplies the inflater, resources, image loader and icon size, and the click
 * listeners reach it through this adapter.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseCursorAdapter;
import me.beldavia.utility.BeldaViaUtils;

final class DownloadingAdapter extends BaseCursorAdapter {

    /**
     * OpenDetailsClickListener reaches the fragment through this field.
     */
    final DownloadHistoryFragment fragment;

    public DownloadingAdapter(DownloadHistoryFragment fragment, Activity context, Cursor c) {
        super(context,c);
        this.fragment = fragment;
    }

    @Override
    public final View newView(Context context, Cursor c, final ViewGroup parent) {
        return null;
    }


    @Override
    public final void bindView(View v, Context c, Cursor cursor) {

    }

    @Override
    @SuppressLint("InlinedApi")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // While the fragment is detached its resources and inflater cannot be used, so a blank
        // View (the recycled one if given) stands in, because getView must not return null.
        if (!fragment.isAdded()) {
            if(convertView == null)
                convertView = new View(context);
            return convertView;
        }

        final Cursor cursor = getCursor();
        // Columns are read by fixed index, so they depend on the projection order of the cursor
        // passed in; reordering that projection would put wrong values in the row.
        cursor.moveToPosition(position);
        DownloadRowViewHolder vh;
        cursor.getInt(10);
        final String packageName = cursor.getString(6);
        final String titel = cursor.getString(1);
        final String version = cursor.getString(9);
        final String icon = cursor.getString(8);
        final int versionCode = cursor.getInt(11);
        final int newVersionCode = cursor.getInt(15);
        final int status = cursor.getInt(7);
        final long filesize = cursor.getLong(3);
        final String filePath = cursor.getString(4);


        // The root's id is set to the layout id below. It marks a recycled view that already
        // carries a DownloadRowViewHolder tag; any other view is rebuilt.
        if (convertView != null && convertView.getId() == R.layout.myapps_list_item_downloaded) {
            vh = (DownloadRowViewHolder) convertView.getTag();
        } else {
            // A new row is a LinearLayout wrapping the inflated item layout so the item can get a
            // right margin of list_item_margin; findViewById still finds the children because it
            // searches descendants.
            convertView = (new LinearLayout(fragment.getActivity()));
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT ,  
                    LinearLayout.LayoutParams.WRAP_CONTENT);  
            ll.setMargins(0,0, fragment.getResources().getDimensionPixelSize(R.dimen.list_item_margin), 0);
            ((LinearLayout)convertView).addView(fragment.getLayoutInflater(null).inflate(R.layout.myapps_list_item_downloaded, null), ll);
            convertView.setId(R.layout.myapps_list_item_downloaded);
            vh = new DownloadRowViewHolder();
            vh.title = (TextView) convertView.findViewById(R.id.app_name);
            vh.version = (TextView) convertView.findViewById(R.id.app_version);
            vh.size = (TextView) convertView.findViewById(R.id.app_size);
            vh.app_status = (TextView) convertView.findViewById(R.id.apk_status);
            vh.app_icon = (ImageView) convertView.findViewById(R.id.app_icon);
            vh.btn_delete = (ImageView) convertView.findViewById(R.id.delete_btn);
            // The holder is stored as the tag that the reuse branch above casts back.
            convertView.setTag(vh);
        }

        vh.title.setText(titel);
        vh.size.setText(BeldaViaUtils.formatByteSize(filesize));
        vh.version.setText(fragment.getString(R.string.Version) + version);
        // Statuses 200 and 700 show Update only when the new version code is higher than the
        // stored one. A status not listed here clears the text.
        switch (status) {
            case 200:
            case 700:
                // For example, versionCode 5 with newVersionCode 6 gives Update, while 6 with 6
                // gives an empty label.
                if (newVersionCode > versionCode) {
                    vh.app_status.setText(R.string.Update);
                    break;
                } else {
                    vh.app_status.setText("");
                    break;
                }
            case 500:
                vh.app_status.setText(R.string.Update);
                break;
            case 600:
                vh.app_status.setText(R.string.installed);
                break;
            default:
                vh.app_status.setText("");
                break;
        }
        // Listeners are made fresh on every call so a recycled row acts on its current package
        // name, not the one it was first built for.
        vh.btn_delete.setOnClickListener(new DownloadRecordDeleteClickListener(this, packageName));
        convertView.setOnClickListener(new OpenDetailsClickListener(this, packageName));

        // Icon source: explicit URL, then the downloaded APK file, then the installed package
        if (icon != null && icon.length() != 0) {
            fragment.getImageLoader().displayImage(icon, vh.app_icon, fragment.iconSize, fragment.iconSize);
        } else {
            // With no icon URL, status 200 takes the icon from the APK at filePath; other statuses
            // use the package name, and a row with neither gets the default app_list image.
            if (status == 200) {
                fragment.getImageLoader().displayImage( "apk://" + filePath, vh.app_icon, fragment.iconSize, fragment.iconSize);
            } else {
                if (packageName != null) {
                    fragment.getImageLoader().displayImage( "pkg://" + packageName + "?density=480", vh.app_icon, fragment.iconSize, fragment.iconSize);
                } else {
                    vh.app_icon.setImageResource(R.drawable.app_list);
                }
            }
        }

        return convertView;

    }
}
