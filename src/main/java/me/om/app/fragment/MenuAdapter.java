/*
 * Adapts the main menu's ListEntry list to grid cells: each cell shows the entry's icon resource,
 * its title and a numeric corner badge, and a click runs the entry's callback through
 * MenuItemClickListener. A recycled view is reused only when its id marks it as this layout, and
 * its child views come from the MyAppsMenuViewHolder kept in its tag.
 */
package me.om.app.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.model.ListEntry;

final class MenuAdapter extends ArrayAdapter<ListEntry> {

    final MyAppsMainFragment fragment;
	private List<ListEntry> items;

	public MenuAdapter(MyAppsMainFragment instance, Context context, List<ListEntry> menuItems) {
		super(context, 0, menuItems);
        fragment = instance;
		items = menuItems;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        MyAppsMenuViewHolder holder;
		// A view qualifies for reuse only if its id was set to the layout resource id below; a
		// null or foreign view is inflated anew, so the tag read in the else branch is known to
		// hold a holder.
		if (convertView == null || convertView.getId() != R.layout.myapps_main_gridview_item) {
            holder = new MyAppsMenuViewHolder();
			convertView = fragment.getLayoutInflater(null).inflate(
                    R.layout.myapps_main_gridview_item, null);
			convertView.setId(R.layout.myapps_main_gridview_item);
			holder.icon = (ImageView) convertView.findViewById(R.id.myapps_menu_icon);
			holder.name = (TextView) convertView.findViewById(R.id.myapps_menu_name);
			holder.corner = (TextView) convertView.findViewById(R.id.corner_myapps_main);
			convertView.setTag(holder);
		} else {
            holder = (MyAppsMenuViewHolder) convertView.getTag();
		}

        ListEntry item = items.get(position);
		// type holds a drawable resource id; zero or less hides the icon with INVISIBLE, so the
		// cell keeps its space and the title stays aligned.
		if (item.type > 0) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(item.type);
		} else {
			holder.icon.setVisibility(View.INVISIBLE);
		}

		holder.name.setText(item.title);

		// position serves as the badge count here, e.g. 3 shows "3"; zero or less removes the
		// badge with GONE.
		if (item.position > 0) {
			holder.corner.setVisibility(View.VISIBLE);
			holder.corner.setText(String.valueOf(item.position));
		} else {
			holder.corner.setVisibility(View.GONE);
		}

        // A new listener is attached on every bind, so a recycled view always acts for the entry
        // it now shows.
        convertView.setOnClickListener(new MenuItemClickListener(this, item));

		return convertView;
	}
}
