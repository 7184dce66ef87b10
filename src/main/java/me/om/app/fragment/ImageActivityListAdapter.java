package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.utility.BeldaViaUtils;

public final class ImageActivityListAdapter extends BaseAdapter {
    public int screenWidth = 0;
    public int screenHeight = 0;
    List<ImageDetails> items = null;

    final ImageActivityFragment fragment;

    public ImageActivityListAdapter(ImageActivityFragment activityFragment, Activity activity,
                             List items1) {
        fragment = activityFragment;
        int[] size = BeldaViaUtils.getScreenSize((Context) activity);
        screenWidth = size[0];
        screenHeight = size[1];
        items = items1;
    }

    @Override
    public int getCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            if (position < 0 || position >= items.size()) {
                return null;
            } else {
                return items.get(position);
            }
        } else {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.currentTimeMillis();

        View view = convertView;
        ImageDetails item = items.get(position);
        if (item == null) {
            return null;
        }

        HeaderViewHolder holder = null;
        if (view == null) {
            holder = new HeaderViewHolder(fragment);
            LayoutInflater layout = fragment.getActivity().getLayoutInflater();
            view = layout.inflate(R.layout.display_list_fragment_pull_item, null);
            holder.imageTop = (ImageView) view.findViewById(R.id.id_waterfall_list_item_icon);
            holder.imageMiddle = (ImageView) view.findViewById(R.id.id_activity_image_number);
            holder.imageBottom = (ImageView) view.findViewById(R.id.activity_image_list_item_like_icon);
            holder.countText = (TextView) view.findViewById(R.id.activity_image_list_item_like_times);
            holder.timeText = (TextView) view.findViewById(R.id.activity_image_list_item_share_times);
            holder.badgeImage = (ImageView) view.findViewById(R.id.activity_image_list_item_share);
            holder.titleText = (TextView) view.findViewById(R.id.description);
            holder.subtitleText = (TextView) view.findViewById(R.id.number);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.activity_layout_like);
            holder.rowLayout2 = (LinearLayout) view.findViewById(R.id.activity_layout_share);
            holder.rowLayout3 = (LinearLayout) view.findViewById(R.id.id_layout_description);

            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        int imageWidth = (screenWidth) / 2;
        int imageHeight = (screenWidth) / 2;
        if (fragment.getActivity().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            imageWidth = (screenWidth) / 2;
        } else {
            imageWidth = (screenHeight) / 3;
        }
        String ratio = item.getAspectRatio();
        if (!TextUtils.isEmpty(ratio)) {
            imageHeight = (int) (imageWidth / Float.parseFloat(ratio));
        }

        ViewGroup.LayoutParams param = holder.imageTop.getLayoutParams();
        param.width = imageWidth;
        param.height = imageHeight;
        holder.imageTop.setLayoutParams(param);
        holder.imageTop.setVisibility(View.VISIBLE);
        String url = item.getImgUrl();
        if (!TextUtils.isEmpty(url)) {
            fragment.getImageLoader().loadImage(url, holder.imageTop, imageWidth, imageHeight);
        }
        String descr = item.getDescription();
        if (!TextUtils.isEmpty(descr)) {
            holder.rowLayout3.setVisibility(View.VISIBLE);
            holder.titleText.setText(descr);
        } else {
            holder.rowLayout3.setVisibility(View.GONE);
        }

        if (position < 10) {
            holder.imageMiddle.setVisibility(View.VISIBLE);
            if (position < 3) {
                Drawable d = fragment.getResources().getDrawable(R.drawable.activity_image_number_red);
                holder.imageMiddle.setImageDrawable(d);
                holder.subtitleText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.subtitleText.setTextColor(Color.parseColor("#ff512f"));
                Drawable d = fragment.getResources().getDrawable(R.drawable.activity_image_number_whit);
                holder.imageMiddle.setImageDrawable(d);
            }
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(Integer.toString(position + 1));
        } else {
            holder.subtitleText.setVisibility(View.GONE);
            holder.imageMiddle.setVisibility(View.GONE);
        }

        // 点赞
        int like = item.getLoveTimes();
        if (like > 0) {
            holder.countText.setText(String.valueOf(item.getLoveTimes()));
            if (item.getIsLike() == 1) {
                holder.countText.setTextColor(fragment.getResources().getColor(R.color.home_itme_blue));
                Drawable d = fragment.getResources().getDrawable(R.drawable.home_item_praised);
                holder.imageBottom.setImageDrawable(d);

            } else {
                holder.countText.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
                Drawable d = fragment.getResources().getDrawable(R.drawable.home_item_praise);
                holder.imageBottom.setImageDrawable(d);
            }
            holder.countText.setCompoundDrawablePadding(6);
        } else {
            holder.countText.setText("");
            holder.countText.setTextColor(fragment.getResources().getColor(R.color.sync_btn_text_disable));
            Drawable d = fragment.getResources().getDrawable(R.drawable.home_item_praise);
            holder.imageBottom.setImageDrawable(d);
        }
        holder.timeText.setText(String.valueOf(item.getShareCount()));

        holder.rowLayout2.setOnClickListener(new ImageActivityShareClickListener(this, item, position));

        holder.rowLayout.setOnClickListener(new LikeClickListener(this, item, position));

        return view;
    }
}
