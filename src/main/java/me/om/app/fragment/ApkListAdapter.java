/*
 * Backs the APK manager list with its own items list rather than ArrayAdapter's storage, so add,
 * getItem and getCount all go through items. Each row shows a LocalApkInfo: its checkbox comes
 * from the owning fragment's selectedApks, and its icon is requested from the fragment's image
 * loader. selectAll and selectNone rewrite that selection and refresh the list.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.beldavia.model.LocalApkInfo;

final class ApkListAdapter extends ArrayAdapter {
	final ApkManagerTabFragment owner;

	/**
	 * Rows in insertion order; DeleteConfirmListener also removes entries from it directly.
	 */
	List<LocalApkInfo> items = new ArrayList<>();

	/**
	 * Icon edge in pixels, read once from app_list_icon_size and used as both width and height for
	 * every load.
	 */
	int iconSize;

	public ApkListAdapter(ApkManagerTabFragment fragment, Context context) {
		super(context, 0);
		this.owner = fragment;
		this.iconSize = owner.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
	}

	@Override
	public final void add(Object object) {
		addItem((LocalApkInfo) object);
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Add a single entry to this adapter. items wont be sorted.
	 */
	public final void addItem(LocalApkInfo item) {
		items.add(item);
	}

	/**
	 * Returns how many items in this adapter.
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	private LocalApkInfo getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Returns the row view for the item at the given position, reusing
	 * convertView when it is a list item row.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LocalApkInfo item = getItemAt(position);
		ApkRowViewHolder holder;
		final View result;

		// Only rows stamped with the layout id by the branch below are reused, so their tag is
		// known to be an ApkRowViewHolder.
		if (convertView != null && convertView.getId() == R.layout.manage_list_item) {
			result = convertView;
		} else {
			LayoutInflater inflater = owner.getLayoutInflater(null);
			result = inflater.inflate(R.layout.manage_list_item, null);
			result.setId(R.layout.manage_list_item);

			holder = new ApkRowViewHolder();
			holder.checkBox = (CheckBox)result.findViewById(R.id.checkbox);
			holder.icon = (ImageView)result.findViewById(R.id.app_icon);
			holder.nameView = (TextView)result.findViewById(R.id.app_name);
			holder.sizeView = (TextView)result.findViewById(R.id.app_size);
			holder.versionView = (TextView)result.findViewById(R.id.app_version);
			result.setTag(holder);
		}
		holder = (ApkRowViewHolder)result.getTag();

		holder.checkBox.setChecked(owner.selectedApks != null
				&& owner.selectedApks.contains(item));
		// New listeners on every bind keep a recycled row acting on its current item, not the one
		// it showed before.
		holder.checkBox.setOnClickListener(new ItemCheckListener(this, item));
		result.setOnClickListener(new ApkRowClickListener(this, item));
		holder.nameView.setText(item.appName);
		holder.sizeView.setText(item.fileSizeText);
		holder.versionView.setText(owner.getString(R.string.Version)
				+ " " + item.versionName);

		if (item.backupFormat == 1) {
			if (owner.isAdded()) {
				owner.getImageLoader().loadImage("opk://" + item.filePath,
						holder.icon,
						iconSize, iconSize);
			}
		} else {
			if (owner.isAdded()) {
				owner.getImageLoader().loadImage("apk://" + item.filePath,
						holder.icon,
						iconSize, iconSize);
			}
		}
		return result;
	}

	public final void selectAll() {
		// A copy, so later changes to items leave the selection unchanged.
		this.owner.selectedApks = new ArrayList<>(items);
		notifyDataSetChanged();
	}

	public final void selectNone() {
		this.owner.selectedApks.clear();
		notifyDataSetChanged();
	}
}
