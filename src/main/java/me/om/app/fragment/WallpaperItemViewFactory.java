/*
 * Builds or refreshes the wallpaper row of the home list. createItemView sizes the wallpaper area
 * from the screen metrics, inflates the row, and caches its views in a HomeWallpaperViewHolder
 * stored as the view's tag so recycled views reuse it. For a non-null item it fills the share and
 * download counts and attaches click listeners to the top image layer, the group header and the
 * share area. It also loads the image at the computed size and applies an optional background
 * color. Each bind records a view of the item's link through WallpaperDetailFragment.recordView.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

public final class WallpaperItemViewFactory extends HomeHelper {

    public static View createItemView(BaseListFragment fragment, LayoutInflater inflater,
                                      View view, int position, HomePageListProto.HomePageList.HomePageListItem item,
                                      int section) {
        Activity activity = fragment.getActivity();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int imageWidth;
        int imageHeight;
        // The wallpaper area is the portrait screen width by half the portrait screen height
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            imageWidth = width;
            imageHeight = height / 2;
        } else {
            imageWidth = height;
            imageHeight = width / 2;
        }
        // Stored as width then height and applied below to the background, image and top layer, so
        // all three get the same size.
        int[] size = new int[]{imageWidth, imageHeight};
        HomeWallpaperViewHolder viewHolder;
        if (view == null) {
            viewHolder = new HomeWallpaperViewHolder();
            view = inflater.inflate(R.layout.home_wallpaper_item, null);
            viewHolder.itemView = view.findViewById(R.id.image_bg);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.badge = (ImageView) view.findViewById(R.id.image_fg);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.group_title_bar);
            TextView groupTitle = (TextView) viewHolder.container.findViewById(R.id.group_title);
            groupTitle.setText(fragment.getActivity().getString(R.string.home_wallpaper_title));
            viewHolder.titleText = (TextView) view.findViewById(R.id.home_wallpaper_downloads);
            viewHolder.layout = (RelativeLayout) view.findViewById(R.id.home_wallpaper_share);
            viewHolder.subtitleText = (TextView) view.findViewById(R.id.home_wallpaper_share_count);
            // The page view is logged only when a new row is inflated, not when a recycled one is
            // rebound.
            AnalyticsLogger.trackView(fragment.getActivity(), "MainPage_wallpaper");
            view.setTag(viewHolder);
        } else {
            // A recycled view must have been produced by this method, because its tag is cast to
            // HomeWallpaperViewHolder.
            viewHolder = (HomeWallpaperViewHolder) view.getTag();
        }

        // Top padding is forced to 0 on every call, whether the view is new or recycled.
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        // With a null item the view is returned as inflated or as last bound, with only its
        // padding changed.
        if (item != null && viewHolder != null) {
            String title = item.getTitle();
            int linkType = item.getLinkType();
            String link = item.getLink();
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            viewHolder.itemView.setLayoutParams(layoutParams);
            layoutParams = viewHolder.image.getLayoutParams();
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            viewHolder.image.setLayoutParams(layoutParams);
            layoutParams = viewHolder.badge.getLayoutParams();
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            viewHolder.badge.setLayoutParams(layoutParams);
            String shareCount = item.getShareCount();
            int count = 0;
            // Cleared first so a recycled row never keeps an earlier item's share count.
            viewHolder.subtitleText.setText("");
            if (!TextUtils.isEmpty(shareCount)) {
                count = Integer.parseInt(shareCount);
                // A zero count leaves the text empty.
                if (count != 0) {
                    viewHolder.subtitleText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(count)));
                }
            }

            String downloadCount = item.getDownloadCount();
            // An empty download count leaves whatever text the row already had.
            if (!TextUtils.isEmpty(downloadCount)) {
                viewHolder.titleText.setText(fragment.getActivity().getString(
                        R.string.home_wallpaper_downloads, BeldaViaUtils.formatWithCommas(downloadCount)));
            }
            // A tap on the top image layer follows the item's link; the group header and the share
            // area get their own listeners below.
            viewHolder.badge.setOnClickListener(new MainPageClickListener(title, linkType, link, fragment, item, position, section));
            LinearLayout headerBar = (LinearLayout) viewHolder.container.findViewById(R.id.home_group_header1);
            headerBar.setOnClickListener(new WallpaperClickListener(fragment, section, position, item));
            viewHolder.layout.setOnClickListener(new HomeWallpaperShareClickListener(fragment, item, section, position));
            // The image is requested at the same size set on the layout above.
            loadImage(fragment.getActivity(), viewHolder.image, item.getImage(), size[0], size[1]);
            String bgColor = item.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                // The count variable is reused to hold the parsed color. The item's hex string
                // gets a "#" prefix, so "ff8800" becomes "#ff8800". An empty value leaves the
                // previous background in place.
                count = ImageUtils.parseColorSafe("#" + bgColor);
                viewHolder.itemView.setBackgroundColor(count);
            }

            // Runs on every bind with a non-null item, including rebinds of recycled rows, and
            // always passes the constant 4.
            WallpaperDetailFragment.recordView(fragment.getActivity(), item.getLink(), 4);
        }

        return view;
    }
}
