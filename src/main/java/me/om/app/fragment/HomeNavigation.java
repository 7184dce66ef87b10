/*
 * Builds or reuses the six-tile navigation row on the home list. The first time a row is inflated,
 * each tile's background, icon and title are set and the views are cached in a NavItemHolder
 * stored as the row's tag. On every bind, each tile gets a new click listener carrying the current
 * section, so a recycled row reports its new section. Each listener opens its own screen and
 * records the click.
 */
package me.om.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.FrameActivity;

public final class HomeNavigation extends HomeHelper {
	/**
	 * Returns the row view for the adapter, inflating it when convertView is null; section becomes
	 * the position every listener reports.
	 */
	public static View createNavigationItem(BaseListFragment fragment,
			LayoutInflater inflater, View convertView, int section) {

		NavItemHolder itemHolder = null;
		// Only a freshly inflated row is styled. A recycled row already carries its backgrounds,
		// icons and titles and only needs new listeners.
		if (convertView == null) {
			itemHolder = new NavItemHolder();
			convertView = inflater.inflate(R.layout.home_navigation_item, null);

			itemHolder.appsItem = convertView.findViewById(R.id.nav_item_apps);
			itemHolder.gamesItem = convertView
					.findViewById(R.id.nav_item_games);
			itemHolder.wallpaperItem = convertView
					.findViewById(R.id.nav_item_wallpaper);
			itemHolder.hubItem = convertView.findViewById(R.id.nav_item_hub);
			itemHolder.topListItem = convertView
					.findViewById(R.id.nav_item_toplist);
			itemHolder.crackItem = convertView
					.findViewById(R.id.nav_item_crack);

			// Every tile shares the child ids nav_item_container, nav_item_img and nav_item_title,
			// so each lookup is scoped to that tile's view.
			itemHolder.appsItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(
							R.drawable.home_page_navigation_apps);
			itemHolder.gamesItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(
							R.drawable.home_page_navigation_games);
			itemHolder.wallpaperItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(
							R.drawable.home_page_navigation_wallpage);
			itemHolder.hubItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(
							R.drawable.home_page_navigation_hub);
			// The top-list and crack tiles share the btn_home_item_tran background. The hub tile
			// shows the toplist icon and the top_list title, so two tiles carry that title.
			itemHolder.topListItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(
							R.drawable.btn_home_item_tran);
			itemHolder.crackItem.findViewById(R.id.nav_item_container)
					.setBackgroundResource(R.drawable.btn_home_item_tran);

			((ImageView) itemHolder.appsItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_nav_apps_d);
			((ImageView) itemHolder.gamesItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_nav_games_d);
			((ImageView) itemHolder.wallpaperItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_nav_wallpaper_d);
			((ImageView) itemHolder.hubItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_nav_toplist_d);
			((ImageView) itemHolder.topListItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_top_list_icon);
			((ImageView) itemHolder.crackItem.findViewById(R.id.nav_item_img))
					.setImageResource(R.drawable.home_nav_crack_d);

			((TextView) itemHolder.appsItem.findViewById(R.id.nav_item_title))
					.setText(R.string.Applications);
			((TextView) itemHolder.gamesItem.findViewById(R.id.nav_item_title))
					.setText(R.string.Games);
			((TextView) itemHolder.wallpaperItem.findViewById(R.id.nav_item_title))
					.setText(R.string.wallpapers);
			((TextView) itemHolder.hubItem.findViewById(R.id.nav_item_title))
					.setText(R.string.top_list);
			((TextView) itemHolder.topListItem.findViewById(R.id.nav_item_title))
					.setText(R.string.top_list);
			((TextView) itemHolder.crackItem.findViewById(R.id.nav_item_title))
					.setText(R.string.crack);

			// The cast needs the apps and top-list tiles to sit in a LinearLayout in
			// home_navigation_item; any other parent throws ClassCastException. These two tiles
			// get a zero left margin, and the other four keep their layout margins.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.appsItem.getLayoutParams();
			params.leftMargin = 0;
			itemHolder.appsItem.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) itemHolder.topListItem.getLayoutParams();
			params.leftMargin = 0;
			itemHolder.topListItem.setLayoutParams(params);

			// The tag set here is what the else branch reads back when this view is recycled.
			convertView.setTag(itemHolder);
		} else {
			// This assumes every non-null convertView passed in was built by this method; any
			// other tag fails the cast.
			itemHolder = (NavItemHolder) convertView.getTag();
		}

		// This requires the fragment to be hosted by a FrameActivity, or the cast fails.
		FrameActivity activity = (FrameActivity) fragment.getActivity();

		// Listeners are replaced on each bind instead of only at inflation, because a reused row
		// can show a different section.
		itemHolder.appsItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new AppsNavClickListener(activity, fragment, section));
		
		itemHolder.gamesItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new GamesNavClickListener(activity, fragment, section));
		
		itemHolder.wallpaperItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new WallpaperNavClickListener(activity, fragment, section));
		
		// The hub tile opens the top list without a re-action bundle. The top-list tile below
		// opens the same screen with one.
		itemHolder.hubItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new TopListNavClickListener(activity, fragment, section));
		
		itemHolder.topListItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new TopListExtrasNavClickListener(activity, fragment, section));
		
		itemHolder.crackItem.findViewById(R.id.nav_item_container)
			.setOnClickListener(new CrackNavClickListener(activity, fragment, section));
		
		return convertView;
	}

}
