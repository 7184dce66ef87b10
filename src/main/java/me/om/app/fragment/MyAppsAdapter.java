/*
 * List adapter for MyAppsInstalledFragment that builds each row in getView. It reads label,
 * package, version and original package from fixed cursor columns, shows the version under the
 * name, and loads the icon. It then wires both the popup icon and the whole row to open the
 * fragment's per-app menu. The listeners carry the package name, label and original package, so
 * later menu actions use those values without going back to the cursor.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.om.app.base.BaseCursorAdapter;
import me.om.ax.R;

final class MyAppsAdapter extends BaseCursorAdapter {
	private String versionLabel = "";
	final MyAppsInstalledFragment fragment;

	public MyAppsAdapter(MyAppsInstalledFragment fragment, Activity context, Cursor cursor) {
		super(context, cursor);
		this.fragment = fragment;
		versionLabel = context.getString(R.string.Version);
	}

	/**
	 * Rows are built and bound entirely in getView, so these cursor-adapter hooks stay empty.
	 */
	@Override
	public View newView(Context arg0, Cursor arg1, ViewGroup arg2) {
		return null;
	}

	@Override
	public void bindView(View arg0, Context arg1, Cursor arg2) {
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// While the fragment is detached, an empty View (or the recycled one) is returned without
		// inflating.
		if (!fragment.isAdded()) {
			if (convertView == null) {
				convertView = new View(context);
			}
			return convertView;
		} else {
			final Cursor cursor = this.getCursor();
			MyAppsViewHolder holder;

			// The layout id is set as the view id to mark rows built here. Only such rows are
			// reused with their MyAppsViewHolder tag; any other view is inflated again.
			if (convertView == null || convertView.getId() != R.layout.myapps_list_item_main) {
				convertView = fragment.getLayoutInflater(null).inflate(R.layout.myapps_list_item_main, null);
				convertView.setId(R.layout.myapps_list_item_main);

				holder = new MyAppsViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
				holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
				holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
				holder.popupIconView = (ImageView) convertView.findViewById(R.id.popup_menu);

				convertView.setTag(holder);
			} else {
				holder = (MyAppsViewHolder) convertView.getTag();
			}

			// Fixed column indexes (1 label, 6 package, 9 version, 29 original package) must match
			// the cursor's projection.
			cursor.moveToPosition(position);
			final String label = cursor.getString(1);
			final String packageName = cursor.getString(6);
			final String version = cursor.getString(9);
			final String originalPackage = cursor.getString(29);
			holder.nameView.setText(label);
			// sizeView shows versionLabel followed by the version name, not a size.
			holder.sizeView.setText(versionLabel + version);

			ImageView popView = holder.popupIconView;
			holder.popupIconView.setOnClickListener(new PopupButtonClickListener(this, packageName, label, originalPackage));
			// The row listener is handed the popup icon view, so the menu anchors to that icon
			// even when the row itself is tapped.
			convertView.setOnClickListener(new RowPopupClickListener(this, popView, packageName, label, originalPackage));
			this.fragment.getImageLoader().loadImage("pkg://" + packageName, holder.iconView, fragment.iconSize, fragment.iconSize);
		}
		return convertView;
	}

}
