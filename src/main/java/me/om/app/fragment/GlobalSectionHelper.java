/*
 * Builds or rebinds the global-section row of the home list. getGlobalView first works out the
 * banner size from the display metrics. On first use it inflates home_global_item and caches its
 * views in a GlobalItemHolder tag. It then sizes the three banner layers, attaches the banner and
 * title listeners, and fills three app slots with icon, name and a slot-specific click listener.
 * Recycled rows reuse the holder and are rebound on every call.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ImageUtils;

public final class GlobalSectionHelper extends HomeHelper{
	/**
	 * homeItem must carry at least three apps, because slots are read with apps.get(0) to get(2).
	 * A null homeItem returns the view unbound.
	 */
	public static View getGlobalView(BaseListFragment fragment,LayoutInflater inflater,View convertView,int groupPosition,HomePageListItem homeItem,int sectionType){
		Context context = fragment.getActivity();
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		int screenWidth = displayMetrics.widthPixels;
		int padding = resources.getDimensionPixelSize(R.dimen.home_item_padding);

		int screenHeight = displayMetrics.heightPixels;

		int width = 0;
		int height = 0;

		// the banner is always sized from the portrait width
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = displayMetrics.widthPixels;
			height = displayMetrics.heightPixels;
		} else {
			width = displayMetrics.heightPixels;
			height = displayMetrics.widthPixels;
		}
		// Padding is taken off both sides. For example, a 1080 px portrait width with 16 px
		// padding gives 1048.
		width = width - padding*2;
		int [] sizes = new int[4];
		sizes[0] = screenWidth;
		sizes[1] = screenHeight;
		// The height below uses integer division. With width 1048 it is 1048*168/344 = 511,
		// truncated from about 511.8.
		sizes[2] = width;
		// banner height keeps a 344:168 aspect ratio
		sizes[3] = width*168/344;


		GlobalItemHolder holder;

		if (convertView == null) {
			holder = new GlobalItemHolder();
			// The row is inflated with no parent, so the XML layout_* attributes of the row root
			// are not applied.
			convertView = inflater.inflate(R.layout.home_global_item, null);

			holder.bgView = convertView.findViewById(R.id.image_bg);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.imageFg = (LinearLayout)convertView.findViewById(R.id.image_fg);

			holder.app1 = (LinearLayout)convertView.findViewById(R.id.home_global_app_1);
			holder.app2 = (LinearLayout)convertView.findViewById(R.id.home_global_app_2);
			holder.app3 = (LinearLayout)convertView.findViewById(R.id.home_global_app_3);

			holder.appIcon1 = (ImageView)convertView.findViewById(R.id.home_global_app_icon_1);
			holder.appIcon2 = (ImageView)convertView.findViewById(R.id.home_global_app_icon_2);
			holder.appIcon3 = (ImageView)convertView.findViewById(R.id.home_global_app_icon_3);

			holder.appName1 = (TextView)convertView.findViewById(R.id.home_global_app_name_1);
			holder.appName2 = (TextView)convertView.findViewById(R.id.home_global_app_name_2);
			holder.appName3 = (TextView)convertView.findViewById(R.id.home_global_app_name_3);

			// Setting the title text and tracking the view happen only when a row is created, so
			// the view event is logged once per inflated row, not once per bind.
			holder.titleBar = (LinearLayout)convertView.findViewById(R.id.group_title_bar);
			((TextView)holder.titleBar.findViewById(R.id.group_title)).setText(fragment.getActivity().getString(R.string.Global_Title));

            AnalyticsLogger.trackView(fragment.getActivity(),"MainPage_Global_Market");

			convertView.setTag(holder);
		} else {
			// A recycled view is assumed to come from this method; a tag of any other type would
			// fail the cast.
			holder = (GlobalItemHolder)convertView.getTag();
		}
		// On every bind, top padding is cleared and the other three sides are kept.
		convertView.setPadding(convertView.getPaddingLeft(),0,convertView.getPaddingRight(),convertView.getPaddingBottom());
		if(homeItem==null||holder==null) return convertView;

		String title = homeItem.getTitle();

		// The background, image and overlay all get the same width and height, so the clickable
		// overlay covers the image exactly.
		ViewGroup.LayoutParams params = holder.bgView.getLayoutParams();
		params.width = sizes[2];
		params.height = sizes[3];
		holder.bgView.setLayoutParams(params);

		params = holder.image.getLayoutParams();
		params.width = sizes[2];
		params.height = sizes[3];
		holder.image.setLayoutParams(params);

		params = holder.imageFg.getLayoutParams();
		params.width = sizes[2];
		params.height = sizes[3];
		holder.imageFg.setLayoutParams(params);

		final int linkType = homeItem.getLinkType();
		final String link = homeItem.getLink();
		// New listeners are created on each bind, so a recycled row never keeps the previous
		// item's link or position.
		holder.imageFg.setOnClickListener(new GlobalBannerClickListener(title,linkType,link,fragment,homeItem,groupPosition,sectionType));
		holder.titleBar.setOnClickListener(new GlobalTitleClickListener(title,linkType,link,fragment,homeItem,groupPosition,sectionType));

		// Icons are loaded square at this pixel size.
		int size = fragment.getResources().getDimensionPixelSize(R.dimen.home_global_icon);

		List<AppListItem> apps = homeItem.getAppList();

		AppListItem app1 = apps.get(0);
		loadImage(fragment.getActivity(),holder.appIcon1,app1.getIconURL(),size,size);
		if(!TextUtils.isEmpty(app1.getName())) holder.appName1.setText(app1.getName());
		// The slot index is carried by the listener class: slot 1 uses GlobalAppClickListener1,
		// which logs the "-0" suffix.
		holder.app1.setOnClickListener(new GlobalAppClickListener1(sectionType,fragment,app1,groupPosition));

		AppListItem app2 = apps.get(1);
		loadImage(fragment.getActivity(),holder.appIcon2,app2.getIconURL(),size,size);
		if(!TextUtils.isEmpty(app2.getName())) holder.appName2.setText(app2.getName());
		holder.app2.setOnClickListener(new GlobalAppClickListener2(sectionType,fragment,app2,groupPosition));

		AppListItem app3 = apps.get(2);
		loadImage(fragment.getActivity(),holder.appIcon3,app3.getIconURL(),size,size);
		if(!TextUtils.isEmpty(app3.getName())) holder.appName3.setText(app3.getName());
		holder.app3.setOnClickListener(new GlobalAppClickListener3(sectionType,fragment,app3,groupPosition));

		// The colour is stored without '#', which is added before parsing. A null or empty value
		// leaves the current background unchanged.
		String bgColor = homeItem.getBgColor();
		if(!TextUtils.isEmpty(bgColor)){
			holder.bgView.setBackgroundColor(ImageUtils.parseColorSafe("#"+bgColor));
		}
		return convertView;
	}
}
