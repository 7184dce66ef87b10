/*
 * Renders each cursor row of the backup list as a row with an icon, name, version, size and
 * checkbox, and keeps the owning fragment's checkedItems map in step with clicks. getView reads
 * the row, then reuses or inflates the row layout with a BackupItemHolder tag. It attaches two
 * click listeners, and both call toggleCheck. toggleCheck edits the shared map, sets whether the
 * batch button is clickable, redraws the list and asks the fragment to refresh its buttons.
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

import me.om.ax.R;
import me.om.app.base.BaseCursorAdapter;

final class BackupAdapter extends BaseCursorAdapter {
	/**
	 * Read once in the constructor from the activity's string resources; versionLabel is put in
	 * front of each row's version text.
	 */
	private String versionLabel;
	private String sizeLabel;
	final BackupAppsFragment owner;

	public BackupAdapter(BackupAppsFragment myApplicationsFragment,
			Activity activity, Cursor cursor) {
		super(activity, cursor);
		this.owner = myApplicationsFragment;
		versionLabel = activity.getResources().getString(R.string.Version);
		sizeLabel = activity.getResources().getString(R.string.File_size);
	}

	/**
	 * getView below creates and fills every row itself, so these overrides are not reached through
	 * it.
	 */
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	public final void bindView(View view, Context context, Cursor cursor) {
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// When the fragment is detached, returns the recycled view or an empty placeholder instead
		// of touching owner resources, which need an attached fragment.
		if (!owner.isAdded())
			return view != null ? view : new View(context);

		Cursor cursor = getCursor();
		cursor.moveToPosition(position);

		final String packageName = cursor.getString(29);
		final String appName = cursor.getString(1);
		cursor.getString(12);
		cursor.getString(8);
		final String versionCode = cursor.getString(9);
		String fileSize = cursor.getString(23);
		cursor.getInt(18);

		BackupItemHolder rh = null;
		// The view id marks rows built here: only views inflated by this branch carry the layout
		// id, so any other recycled view is inflated fresh instead of having its tag cast to a
		// holder.
		if (view == null || (view.getId() != R.layout.manage_list_item)) {
			view = owner.getLayoutInflater(null).inflate(R.layout.manage_list_item, null);
			view.setId(R.layout.manage_list_item);
			rh = new BackupItemHolder();
			rh.icon = (ImageView) view.findViewById(R.id.app_icon);
			rh.nameView = (TextView) view.findViewById(R.id.app_name);
			rh.versionView = (TextView) view.findViewById(R.id.app_version);
			rh.sizeView = (TextView) view.findViewById(R.id.app_size);
			rh.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			view.setTag(rh);
		} else {
			rh = (BackupItemHolder) view.getTag();
		}

		rh.nameView.setText(appName);
		rh.versionView.setText(versionLabel + versionCode);
		rh.sizeView.setText(fileSize);

		// A package counts as checked only when its stored value is zero or more; toggleCheck
		// treats a negative value as unchecked.
		boolean checked = false;
		if (owner.checkedItems != null && owner.checkedItems.containsKey(packageName)) {
			checked = owner.checkedItems.get(packageName) >= 0;
		}
		rh.checkBox.setChecked(checked);
		// Listeners are rebuilt on every bind so they capture this row's package and position, not
		// those of the row the view was recycled from.
		rh.checkBox.setOnClickListener(new ItemCheckClickListener(this, packageName, position));
		view.setOnClickListener(new ItemRowClickListener(this, packageName, position));
		
		int iconSize = owner.getResources().getDimensionPixelSize(R.dimen.global_icon_small_size);
		owner.getImageLoader().loadImage("pkg://" + packageName, rh.icon, iconSize, iconSize);

		return view;
	}

	/**
	 * Flips one package's selection and returns whether it is now checked. A missing key or a
	 * negative value becomes checked, with the row position stored as the value; a non-negative
	 * value removes the key. For example, an unchecked app at position 3 gets put(pkg, 3) and true
	 * is returned; a second click removes it and returns false. With a null map nothing changes
	 * and false is returned, but the list and buttons still refresh.
	 */
	public final boolean toggleCheck(String packageName, int position) {
		boolean result = false;
		if (owner.checkedItems != null) {
			if (owner.checkedItems.containsKey(packageName)) {
				int state = owner.checkedItems.get(packageName);
				if (state < 0) {
					owner.checkedItems.put(packageName, position);
					result = true;
				} else {
					owner.checkedItems.remove(packageName);
					result = false;
				}
			} else {
				owner.checkedItems.put(packageName, position);
				result = true;
			}
			if (null != owner.batchButton) {
				if (!owner.checkedItems.isEmpty()) {
					owner.batchButton.setClickable(true);
				} else {
					owner.batchButton.setClickable(false);
				}
			}
		}
		notifyDataSetChanged();
		owner.refreshButtons();
		return result;

	}
}
