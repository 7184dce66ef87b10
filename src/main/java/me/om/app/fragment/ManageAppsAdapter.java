/*
 * List adapter for SystemAppsFragment. getView reads package, name, version and size from fixed
 * cursor columns into recycled rows and mirrors the fragment's selected map in each row's
 * checkbox. The fragment owns the selection state (selected, showBatch, batchButton). Both the
 * checkbox and the whole row call toggleSelection, which edits that map, sets whether the batch
 * button is clickable, redraws the list and asks the fragment to update its buttons.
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

final class ManageAppsAdapter extends BaseCursorAdapter {
	private String versionLabel;
	final SystemAppsFragment fragment;
	
	public ManageAppsAdapter(SystemAppsFragment fragment, Activity context, Cursor c) {
		super(context, c);
		
		this.fragment = fragment;
		versionLabel = context.getResources().getString(R.string.Version);
	}

	/**
	 * getView builds and binds every row itself, so the cursor-adapter hooks newView and bindView
	 * are left empty.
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
		// When the fragment is detached, a plain View (or the recycled one) is returned, so no
		// inflater or fragment state is touched.
		if (!fragment.isAdded()) {
			if (convertView == null) {
				convertView = new View(context);
			}
			return convertView;
		}
		
		final Cursor cursor = getCursor();
		cursor.moveToPosition(position);
		
		// Columns are read by fixed index (6 package, 1 name, 9 version name, 23 size) and must
		// match the cursor's projection.
		String pkg = cursor.getString(6);
		String name = cursor.getString(1);
		String versionName = cursor.getString(9);
		String size = cursor.getString(23);
		
		ManageAppsViewHolder holder;
		// The layout id doubles as the view id to mark rows that carry a ManageAppsViewHolder tag.
		// Any other recycled view is inflated again.
		if (convertView == null || convertView.getId() != R.layout.manage_list_item ) {
			convertView = fragment.getLayoutInflater(null).inflate(R.layout.manage_list_item, null);
			convertView.setId(R.layout.manage_list_item);
			
			holder = new ManageAppsViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
			holder.versionView = (TextView) convertView.findViewById(R.id.app_version);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);	
			
	    	convertView.setTag(holder);
		} else {
			holder = (ManageAppsViewHolder) convertView.getTag();
		}
		
		// The checkbox shows only while the fragment is in batch mode; otherwise it takes no space
		// in the row.
		if (!fragment.showBatch) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		
		holder.nameView.setText(name);
		holder.versionView.setText(versionLabel + versionName);
		holder.sizeView.setText(size);
		
		// A package counts as checked only when its key is in selected with a stored position of
		// zero or more. A null map or a missing key leaves the box unchecked.
		boolean selectedTmp = false;
		if (fragment.selected != null && fragment.selected.containsKey(pkg)) {
			selectedTmp = fragment.selected.get(pkg) >= 0;
		}
		holder.checkBox.setChecked(selectedTmp);
		// Fresh listeners are set on each bind so a recycled row never keeps the package and
		// position of the row it showed before.
		holder.checkBox.setOnClickListener(new ManageCheckListener(this, pkg, position));
		convertView.setOnClickListener(new ManageRowClickListener(this, pkg, position));
		
		fragment.getImageLoader().loadImage("pkg://" + pkg, 
				holder.iconView,
				fragment.iconSize, fragment.iconSize);
		
		return convertView;
	}
	
	/**
	 * Flips the package in the fragment's selected map and returns the new state. For example, a
	 * key stored with position 4 is removed and false is returned, while an absent key is put with
	 * pos and true is returned. With a null map nothing changes and false is returned, but the
	 * list is still redrawn and the buttons still updated.
	 */
	public boolean toggleSelection(String pkg, int pos) {
		boolean selectedTmp = false;
		if (fragment.selected != null) {
			if (fragment.selected.containsKey(pkg) && fragment.selected.get(pkg) >= 0) {
				fragment.selected.remove(pkg);
				selectedTmp = false;
			} else {
				fragment.selected.put(pkg, pos);
				selectedTmp = true;
			}
			// The batch button is clickable only while at least one package is selected.
			if (fragment.batchButton != null) {
				if (!fragment.selected.isEmpty()) {
					fragment.batchButton.setClickable(true);
					
				} else {
					fragment.batchButton.setClickable(false);
				}
			}
		}
		notifyDataSetChanged();
		fragment.updateButtons();
		return selectedTmp;
	}
}
