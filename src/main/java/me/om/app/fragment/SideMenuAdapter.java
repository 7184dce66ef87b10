/*
 * Renders side menu rows from SideMenuItem entries, drawing positions 0 and 1 as headers and the
 * rest as common rows. getView inflates the layout for the row type, caches a MenuItemViewHolder
 * in the tag, then fills icon, title, subtitle and badge. Only header rows reflect selectedIndex,
 * using SideMenuFragment.headIcons and selectedIcons.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.layout.RobotoTextView;

final class SideMenuAdapter extends ArrayAdapter<SideMenuItem> {
	final private static int ITEM_HEADER = 0;
	final private static int ITEM_COMMON = 1;

	private Activity activity;
	private int selectedIndex = 0;

	public SideMenuAdapter(Activity context, List<SideMenuItem> objects, int checkedItem) {
		// Resource -1 is never inflated, because getView is overridden.
		super(context, -1, objects);
		activity = context;
		selectedIndex = checkedItem;
	}
	/**
	 * Redraws the list so the highlight follows the new index. An index of 2 or more leaves every
	 * header unselected.
	 */
	public final void setSelectedIndex(int i) {
		selectedIndex = i;
		notifyDataSetChanged();
	}
	public final int getSelectedIndex() { return selectedIndex; }
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	@Override
	public final int getItemViewType(int position) {
		// Kept to 0 and 1 to match getViewTypeCount, so a recycled convertView always has the
		// layout its type needs.
		return position < 2 ? ITEM_HEADER : ITEM_COMMON;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		SideMenuItem item = getItem(position);
		if(convertView == null) {
			holder = new MenuItemViewHolder();
			int type = getItemViewType(position);
			if(type == ITEM_HEADER) {
				convertView = activity.getLayoutInflater().inflate(R.layout.side_navigation_menu_item_header, null);
				convertView.setId(R.layout.side_navigation_menu_item_header);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon_left);
				holder.titleView = (RobotoTextView) convertView.findViewById(R.id.item_name);
				holder.badgeView = (RobotoTextView) convertView.findViewById(R.id.corner);
			} else {
				convertView = activity.getLayoutInflater().inflate(R.layout.side_navigation_menu_item, null);
				convertView.setId(R.layout.side_navigation_menu_item);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon_left);
				holder.titleView = (RobotoTextView) convertView.findViewById(R.id.item_name);
				holder.subtitleView = (RobotoTextView) convertView.findViewById(R.id.item_name_descp);
				holder.badgeView = (RobotoTextView) convertView.findViewById(R.id.corner);
			}
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
		}
		if(holder != null && item != null) {
			if(holder.iconView != null) {
				holder.iconView.setImageResource(item.iconRes);
			}
			if(holder.titleView != null) {
				holder.titleView.setText(item.title);
			}

			// Header rows have no subtitle view, so this block is skipped for them.
			if(holder.subtitleView != null) {
				if(item.subtitle != null && item.subtitle.length() > 0) {
					holder.subtitleView.setText(item.subtitle);
					holder.subtitleView.setVisibility(View.VISIBLE);
				} else {
					holder.subtitleView.setVisibility(View.GONE);
				}
			}

			if(holder.badgeView != null) {
				// Visibility follows the boolean returned by the badge's onViewLongClick; items
				// without a badge hide it.
				if(item.badge != null) {
					if(item.badge.onViewLongClick(holder.badgeView)) {
						holder.badgeView.setVisibility(View.VISIBLE);
					} else {
						holder.badgeView.setVisibility(View.GONE);
					}
				} else {
					holder.badgeView.setVisibility(View.GONE);
				}
			}

			// Header rows replace the item icon with headIcons[position], so both icon arrays need
			// entries 0 and 1. The header layout must contain icon_left and item_name, since they
			// are used here without null checks.
			if(getItemViewType(position) == ITEM_HEADER) {
				holder.titleView.setTextColor(activity.getResources().getColorStateList(R.color.slidemenu_head_title_color));
				holder.iconView.setImageResource(SideMenuFragment.headIcons[position]);
				
				if(selectedIndex == position) {
					holder.titleView.setTextColor(activity.getResources().getColor(R.color.theme_color_grey));
					holder.iconView.setImageResource(SideMenuFragment.selectedIcons[position]);
					convertView.setSelected(true);
				} else {
					convertView.setSelected(false);
				}
			}
		}
		return convertView;
	}
}
