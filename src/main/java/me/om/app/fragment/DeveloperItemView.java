/*
 * Builds or rebinds the list row for a developer entry: a banner image over a background colour, a
 * header title and four app tiles whose square icon size is derived from the screen width. A
 * DeveloperViewHolder kept as the view's tag caches the child views, so a recycled row skips the
 * lookups. The banner foreground gets a DeveloperItemClickListener, and each tile gets its own
 * per-slot listener that carries that tile's app item. The caller gets back the row, or the row
 * unbound when item is null, or null when the entry has fewer than four apps, so callers must
 * handle a null row.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.ImageUtils;

public final class DeveloperItemView extends HomeHelper {
    public static View buildDeveloperView(BaseListFragment fragment, LayoutInflater inflater,
                                          View convertView, final int position, final HomePageListProto.HomePageList.HomePageListItem
                                                  item,
                                          final int listType) {

        DeveloperViewHolder holder;
        // The fragment must be attached, because its activity's resources are read here before any
        // null check.
        Context context = fragment.getActivity();
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenWidth;
        int config = context.getResources().getConfiguration().orientation;
        // In portrait it uses widthPixels and otherwise heightPixels, so the size is computed from
        // the same physical side in either orientation.
        screenWidth = config == Configuration.ORIENTATION_PORTRAIT ? dm.widthPixels : dm.heightPixels;
        int padding = res.getDimensionPixelSize(R.dimen.home_item_padding);
        screenWidth -= 2 * padding;
        // Example: widthPixels 1080 and padding 16 give screenWidth 1048, then (524 - 48) / 2 =
        // 238 pixels per icon.
        int imageW = (screenWidth / 2 - 3 * padding) / 2;
        // Only index 0 is ever read; it serves as both width and height, so every icon is square.
        int[] imageSize = {
                imageW,
        };
        if (convertView == null) {
            holder = new DeveloperViewHolder();
            // Inflated without a parent, and the holder stored as the tag is read back when the
            // row is recycled.
            convertView = inflater.inflate(R.layout.home_developer_item, null);
            holder.headerTitle = (TextView) convertView.findViewById(R.id.header_title);
            holder.imageBg = convertView.findViewById(R.id.image_bg);
            holder.bannerView = (ImageView) convertView.findViewById(R.id.item_banner);
            holder.foreground = (ImageView) convertView.findViewById(R.id.image_fg);
            holder.appLayout = (LinearLayout) convertView.findViewById(R.id.app_layout);
            holder.appItem1 = (RelativeLayout) convertView.findViewById(R.id.item_app_1);
            holder.appItem2 = (RelativeLayout) convertView.findViewById(R.id.item_app_2);
            holder.appItem3 = (RelativeLayout) convertView.findViewById(R.id.item_app_3);
            holder.appItem4 = (RelativeLayout) convertView.findViewById(R.id.item_app_4);

            holder.icon1 = (ImageView) convertView.findViewById(R.id.item_icon_1);
            holder.icon2 = (ImageView) convertView.findViewById(R.id.item_icon_2);
            holder.icon3 = (ImageView) convertView.findViewById(R.id.item_icon_3);
            holder.icon4 = (ImageView) convertView.findViewById(R.id.item_icon_4);
            holder.name1 = (TextView) convertView.findViewById(R.id.item_name_1);
            holder.name2 = (TextView) convertView.findViewById(R.id.item_name_2);
            holder.name3 = (TextView) convertView.findViewById(R.id.item_name_3);
            holder.name4 = (TextView) convertView.findViewById(R.id.item_name_4);
            convertView.setTag(holder);
        } else {
            holder = (DeveloperViewHolder) convertView.getTag();
        }

        // Top padding is forced to zero on every bind, recycled rows included, while the other
        // sides keep their current values.
        convertView.setPadding(convertView.getPaddingLeft(), 0,
                convertView.getPaddingRight(), convertView.getPaddingBottom());

        // A null item, or a recycled view with no holder tag, returns the row without binding, so
        // a recycled row keeps its old content.
        if (item == null || holder == null) {
            return convertView;
        }
        // Icon sizes are reapplied on every bind, so a row built under another orientation picks
        // up the current size.
        ViewGroup.LayoutParams lp = holder.icon1.getLayoutParams();
        lp.width = imageSize[0];
        lp.height = imageSize[0];
        holder.icon1.setLayoutParams(lp);

        lp = holder.icon2.getLayoutParams();
        lp.width = imageSize[0];
        lp.height = imageSize[0];
        holder.icon2.setLayoutParams(lp);

        lp = holder.icon3.getLayoutParams();
        lp.width = imageSize[0];
        lp.height = imageSize[0];
        holder.icon3.setLayoutParams(lp);

        lp = holder.icon4.getLayoutParams();
        lp.width = imageSize[0];
        lp.height = imageSize[0];
        holder.icon4.setLayoutParams(lp);

        FragmentActivity activity = fragment.getActivity();
        ImageView iconView = holder.bannerView;
        String image = item.getImage();
        // The image loader is reached by casting the activity to BaseActivity, so the host must be
        // a BaseActivity.
        if (activity != null) {
            d_2 options;
            // Row 0 passes null options to the loader. Other rows build options through the e_2
            // chain, which includes R.color.image_defalt_bg.
            if (position != 0) {
                options = new e_2().a(0).a(true).b
                        (true).b().a(R.color.image_defalt_bg).a().d();
            } else {
                options = null;
            }
            ((BaseActivity) activity).getImageLoader().a(image, iconView, options);
        }
        // The colour is stored without the leading '#', so "1A2B3C" becomes "#1A2B3C". An empty
        // value leaves a recycled row's previous background in place.
        String bgColor = item.getBgColor();
        if (!TextUtils.isEmpty(bgColor)) {
            int color = ImageUtils.parseColorSafe("#" + bgColor);
            holder.imageBg.setBackgroundColor(color);
        }
        // A new listener is made on each bind so that it captures the current item and position.
        holder.foreground.setOnClickListener(new DeveloperItemClickListener(listType,
                fragment, item, position));
        List<AppListItemProto.AppListItem> appList = item.getAppList();
        // Only the first four apps are shown and any extra entries are ignored. A null list, or
        // one with fewer than four apps, returns null below.
        if (appList != null && appList.size() >= 4) {
            AppListItemProto.AppListItem appItem = appList.get(0);
            // Tiles are made visible on every bind, and nothing in this method hides them.
            holder.appItem1.setVisibility(View.VISIBLE);
            loadImage(fragment.getActivity(), holder.icon1, appItem.getIconURL(), imageSize[0],
                    imageSize[0]);
            holder.name1.setText(appItem.getName());
            holder.appItem1.setOnClickListener(new DeveloperAppClickListener0
                    (listType, fragment, appItem, position, item));

            appItem = appList.get(1);
            holder.appItem2.setVisibility(View.VISIBLE);
            loadImage(fragment.getActivity(), holder.icon2, appItem.getIconURL(), imageSize[0],
                    imageSize[0]);
            holder.name2.setText(appItem.getName());
            holder.appItem2.setOnClickListener(new DeveloperAppClickListener1
                    (listType, fragment, appItem, position, item));

            appItem = appList.get(2);
            holder.appItem3.setVisibility(View.VISIBLE);
            loadImage(fragment.getActivity(), holder.icon3, appItem.getIconURL(), imageSize[0],
                    imageSize[0]);
            holder.name3.setText(appItem.getName());
            holder.appItem3.setOnClickListener(new DeveloperAppClickListener2
                    (listType, fragment, appItem, position, item));

            appItem = appList.get(3);
            holder.appItem4.setVisibility(View.VISIBLE);
            loadImage(fragment.getActivity(), holder.icon4, appItem.getIconURL(), imageSize[0],
                    imageSize[0]);
            holder.name4.setText(appItem.getName());
            holder.appItem4.setOnClickListener(new DeveloperAppClickListener3
                    (listType, fragment, appItem, position, item));

            // The title is set only when it is non-empty, so a recycled row can keep its previous
            // header.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.headerTitle.setText(item.getTitle());
            }
        } else {
            return null;
        }

        return convertView;
    }
}
