package me.om.app.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.om.app.base.CursorListAdapter;
import me.om.app.base.CursorQuery;
import me.om.app.base.MergedCursor;
import me.om.ax.R;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Rows of UpdateFragment over the merged cursor of its tabs: each non-empty tab starts with a
 * header row carrying its title, then one row per app with its version change, size and an
 * action button that goes to UpdateFragment.handleAppClick, and a menu button that ignores the
 * update (or restores an ignored one). Columns are read by their position
 * in AppDownloader.appColumns.
 */
final class UpdateListAdapter extends CursorListAdapter {
    final UpdateFragment fragment;
    private final String[] titles;

    UpdateListAdapter(UpdateFragment fragment, Activity activity, CursorQuery query, String[] titles) {
        super(activity, query);
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getCursorPosition(position) >= 0 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getCursorPosition(position) < 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int tab = getCursorPosition(position);
        if (tab >= 0) {
            TextView header = convertView instanceof TextView ? (TextView) convertView
                    : new TextView(fragment.getActivity());
            header.setText(titles[tab]);
            return header;
        }
        MergedCursor cursor = getMergedCursor();
        if (cursor == null || !cursor.moveToMergedPosition(position)) {
            return convertView != null ? convertView : new View(fragment.getActivity());
        }
        View row = convertView;
        if (row == null || row.getId() != R.layout.myapps_list_item_update2) {
            row = fragment.getLayoutInflater(null).inflate(R.layout.myapps_list_item_update2, null);
            row.setId(R.layout.myapps_list_item_update2);
        }
        final AppDetailsProto.AppDetails app = new AppDetailsProto.AppDetails();
        app.setName(cursor.getString(1));
        app.setId(cursor.getString(6));
        app.setIconURL(nonNull(cursor.getString(8)));
        app.setDownloadURL(nonNull(cursor.getString(12)));
        app.setSignature(nonNull(cursor.getString(13)));
        app.setVersionCode(cursor.getInt(15));
        app.setVersion(nonNull(cursor.getString(16)));
        app.setApkSize(BeldaViaUtils.formatByteSize(cursor.getInt(21)));
        app.setPkgName(nonNull(cursor.getString(29)));
        app.setFileType(nonNull(cursor.getString(30)));
        final int downloadId = cursor.getInt(10);
        final String filePath = cursor.getString(4);
        int status = cursor.getInt(7);

        ((TextView) row.findViewById(R.id.app_name)).setText(app.getName());
        ((TextView) row.findViewById(R.id.app_version_change)).setText(
                nonNull(cursor.getString(9)) + " -> " + app.getVersion());
        ((TextView) row.findViewById(R.id.app_size)).setText(app.getApkSize());
        ((TextView) row.findViewById(R.id.status)).setText(statusText(status));
        ImageView icon = (ImageView) row.findViewById(R.id.app_icon);
        String iconUrl = cursor.getString(8);
        fragment.getImageLoader().loadImage(iconUrl != null && iconUrl.length() > 0 ? iconUrl
                : "pkg://" + app.getId() + "?density=480", icon, fragment.iconSize, fragment.iconSize);
        View.OnClickListener action = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.handleAppClick(app, 0, downloadId, filePath, false, 0);
            }
        };
        row.findViewById(R.id.operation).setOnClickListener(action);
        row.findViewById(R.id.status).setOnClickListener(action);
        // The row's menu button ignores this update, or brings an ignored one back.
        final String packageName = app.getId();
        final int ignoreVersion = cursor.getInt(22) > 0 ? 0 : app.getVersionCode();
        View ignore = row.findViewById(R.id.app_popup);
        ignore.setVisibility(View.VISIBLE);
        ((TextView) row.findViewById(R.id.app_popup_word)).setText(
                ignoreVersion == 0 ? R.string.update_unignore : R.string.update_ignore);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.actionBarHelper.setIgnoredVersion(packageName, ignoreVersion);
            }
        });
        return row;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private int statusText(int status) {
        switch (status) {
        case 100:
        case 160:
        case 190:
            return R.string.downloading;
        case 800:
        case 130:
        case 180:
            return R.string.download_paused;
        case 200:
            return R.string.Install;
        case 210:
        case 300:
            return R.string.installing;
        case 600:
            return R.string.Open;
        default:
            return R.string.Update;
        }
    }

    @Override
    public void bindView(View view, android.content.Context context, Cursor cursor) {
    }
}
