/*
 * Binds one home page list item to a banner row, reusing the recycled view when one is given.
 * Image sizes come from the screen width and a fixed image height, scaled by a width of 640 for
 * the top banner (position 0, type 0) or 500 for all others, against 1024. Position and type
 * decide the padding, the background and whether a title is shown. The title, summary and colors
 * come from the item. Each bind attaches a new BannerClickListener to the foreground image and
 * starts the image load.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.ImageUtils;

public final class HomeItemBinder extends HomeHelper
{
  public static View getView(BaseListFragment fragment,
      LayoutInflater inflater, View convertView, int position,
      HomePageListProto.HomePageList.HomePageListItem item, int type)
  {
    final Context context = fragment.getActivity();

    int width = 500;
    if (position == 0 && type == 0)
      width = 640;
    final Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int screenWidth = displayMetrics.widthPixels;
    int screenHeight = displayMetrics.heightPixels;
    // In any orientation other than portrait, the height in pixels is used as the width.
    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
    {
      screenWidth = screenHeight;
    }
    final int imgHeight = resources.getDimensionPixelSize(R.dimen.home_item_image_height);
    // imgSize holds: [0] the width of a titled image, [1] the fixed height, [2] the screen width,
    // [3] the height of a full-width image with no title. With imgHeight 200, width 500 and
    // screenWidth 1080, integer division gives [0] = 204800/500 = 409 and [3] = 540000/1024 = 527.
    final int[] imgSize =
    { imgHeight * 1024 / width, imgHeight, screenWidth,
        screenWidth * width / 1024 };

    HomeBannerViewHolder holder;
    // A new view is inflated once and its children are stored in the tag; a recycled view reuses
    // that holder.
    if (convertView == null)
    {
      holder = new HomeBannerViewHolder();
      convertView = inflater.inflate(R.layout.home_image_item, null);
      holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.home_image_item_rl);
      holder.imageBg = convertView.findViewById(R.id.image_bg);
      holder.image = (ImageView) convertView.findViewById(R.id.image);
      holder.imageFg = (ImageView) convertView.findViewById(R.id.image_fg);
      holder.titleView = (TextView) convertView.findViewById(R.id.image_title);
      holder.summaryView = (TextView) convertView.findViewById(R.id.image_summary);
      holder.imageGroup = (ViewGroup) convertView.findViewById(R.id.image_group);
      holder.defaultImage = (ImageView) convertView.findViewById(R.id.image_default);
      convertView.setTag(holder);
    }
    else
    {
      holder = (HomeBannerViewHolder) convertView.getTag();
    }

    int paddingLeft = 0;
    int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;

    // The top banner has a clear background, shows the default image and gets bottom padding only,
    // plus side padding in landscape.
    if (position == 0 && type == 0)
    {
      holder.imageGroup.setBackgroundResource(R.color.transparent);
      holder.defaultImage.setVisibility(View.VISIBLE);
      paddingBottom = fragment.getResources().getDimensionPixelSize(
          R.dimen.home_item_padding);

      int orientation = fragment.getResources().getConfiguration().orientation;
      if (orientation == Configuration.ORIENTATION_LANDSCAPE)
      {
        paddingLeft = fragment.getResources().getDimensionPixelSize(
            R.dimen.home_item_padding);
        paddingRight = paddingLeft;
      }
    }
    else
    {
      // Every other row is a card, and the first row of a non-zero type also gets top padding.
      if (position == 0 && type != 0)
      {
        paddingTop = fragment.getResources().getDimensionPixelSize(
            R.dimen.home_group_item_app_padding_top);
      }

      holder.imageGroup.setBackgroundResource(R.drawable.card_bg);
      holder.defaultImage.setVisibility(View.GONE);
      paddingBottom = fragment.getResources().getDimensionPixelSize(
          R.dimen.home_item_app_margin);
      paddingLeft = fragment.getResources().getDimensionPixelSize(
          R.dimen.home_item_padding);
      paddingRight = paddingLeft;
    }

    // All four sides are set on every bind, so a recycled view loses padding left over from
    // another position.
    convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    // With a null item the view keeps only its new padding and whatever content it showed last.
    if (item != null)
    {
      if (holder != null)
      {
        final String title = item.getTitle();

        // Position 0 never shows a title. A titled row keeps the fixed height, with the image
        // imgSize[0] wide between screen-wide background and foreground layers. Otherwise all
        // three layers span the screen and are imgSize[3] high.
        if (holder.titleView != null && title != null && title.length() > 0
            && position != 0)
        {
          holder.titleView.setVisibility(View.VISIBLE);
          holder.titleView.setText(title);

          ViewGroup.LayoutParams params = holder.imageBg.getLayoutParams();
          params.width = imgSize[2];
          params.height = imgSize[1];
          holder.imageBg.setLayoutParams(params);

          ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
          imageParams.width = imgSize[0];
          imageParams.height = imgSize[1];
          holder.image.setLayoutParams(imageParams);

          ViewGroup.LayoutParams fgParams = holder.imageFg.getLayoutParams();
          fgParams.width = imgSize[2];
          fgParams.height = imgSize[1];
          holder.imageFg.setLayoutParams(fgParams);
        }
        else
        {
          holder.titleView.setVisibility(View.GONE);

          ViewGroup.LayoutParams params = holder.imageBg.getLayoutParams();
          params.width = imgSize[2];
          params.height = imgSize[3];
          holder.imageBg.setLayoutParams(params);

          ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
          imageParams.width = imgSize[2];
          imageParams.height = imgSize[3];
          holder.image.setLayoutParams(imageParams);

          ViewGroup.LayoutParams fgParams = holder.imageFg.getLayoutParams();
          fgParams.width = imgSize[2];
          fgParams.height = imgSize[3];
          holder.imageFg.setLayoutParams(fgParams);
        }

        final String summary = item.getSummary();
        if (holder.summaryView != null && summary != null
            && summary.length() > 0)
        {
          holder.summaryView.setVisibility(View.VISIBLE);
          holder.summaryView.setText(summary);
        }
        else
        {
          holder.summaryView.setVisibility(View.GONE);
        }

        int linkType = item.getLinkType();
        String link = item.getLink();

        // The new listener replaces the old one, so a recycled row never opens the previous item's
        // link.
        holder.imageFg.setOnClickListener(new BannerClickListener(title,
            linkType, link, type, fragment, position, item));

        FragmentActivity activity = fragment.getActivity();
        // The image loads only while the fragment has an activity, which is cast to BaseActivity
        // for its loader. The size passed is always imgSize[0] by imgSize[1], whichever layout was
        // chosen.
        if (activity != null)
        {
          // the top banner is loaded without display options
          d_2 options = position != 0 ? new e_2()
              .a(0)
              .a(true)
              .b(true)
              .b()
              .a(R.color.image_defalt_bg)
              .a().d() : null;
          com.d.a.b.a.f imageSize = new com.d.a.b.a.f(imgSize[0],
              imgSize[1]);

          ((BaseActivity) activity).getImageLoader().a(
              item.getImage(), holder.image, options, null, null, imageSize);
        }

        // Colors arrive without the hash sign, so "ff8800" becomes "#ff8800" before parsing.
        String bgColor = item.getBgColor();
        if (!TextUtils.isEmpty(bgColor))
        {
          bgColor = "#" + bgColor;
          holder.imageBg.setBackgroundColor(ImageUtils.parseColorSafe(bgColor));
        }

        // This runs after the item's own color, so position 0 always ends with the theme's
        // colorPrimary behind it, for every type.
        if (position == 0)
        {
          TypedValue typedValue = new TypedValue();
          fragment.getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
          int color = typedValue.data;
          holder.imageBg.setBackgroundColor(color);
        }

        // bgColor is reused here for the title color. An empty value falls back to white, and the
        // summary below does the same.
        bgColor = item.getTitleColor();
        if (!TextUtils.isEmpty(bgColor))
        {
          bgColor = "#" + bgColor;
          holder.titleView.setTextColor(ImageUtils.parseColorSafe(bgColor));
        }
        else
        {
          holder.titleView.setTextColor(ImageUtils.parseColorSafe("#ffffff"));
        }

        bgColor = item.getSummaryColor();
        if (!TextUtils.isEmpty(bgColor))
        {
          bgColor = "#" + bgColor;
          holder.summaryView.setTextColor(ImageUtils.parseColorSafe(bgColor));
        }
        else
        {
          holder.summaryView.setTextColor(ImageUtils.parseColorSafe("#ffffff"));
        }
      }
    }
    // When convertView was given, this is that same recycled view.
    return convertView;
  }

}
