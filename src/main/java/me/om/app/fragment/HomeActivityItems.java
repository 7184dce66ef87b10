/*
 * Builds or rebinds the list row for a home-page activity card. It returns null when the item is
 * null, has no end time, or has already ended by server time. Otherwise the row shows the
 * description, a day:hour:minute countdown, and open and share counts that rise by one when the
 * user's own action list records that action for this link. Card and image sizes come from the
 * screen size and dimension resources. The image, footer and share areas each get their own click
 * listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.ax.service.SyncService;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.UserActionProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

public final class HomeActivityItems extends HomeHelper {

	/**
	 * A non-null convertView must be a row built here, because its tag is cast to
	 * HomeItemViewHolder; callers must also handle a null return for skipped items.
	 */
	public static View createItemView(final BaseListFragment fragment,
			LayoutInflater layout, View convertView, final int position,final HomePageListItem item,
			List<UserActionProto.UserAction> actionlist, final int from) {
		
		
		if(item == null){
			return null;
		}
		
		String endTime = item.getEndTime();
		if (TextUtils.isEmpty(endTime)){
			return null;
		}
		long now = SyncService.getServerTimeMillis()/1000;
		// endTime is read as whole seconds to match server milliseconds divided by 1000; a
		// non-numeric value throws NumberFormatException.
		long end = Long.parseLong(endTime);
		// An item whose end equals the current second is already treated as ended.
		if (end <=now){
			return null;
		}
		
		HomeItemViewHolder viewHolder;
		View ret = convertView;

		int imgWidth = 0;
		int imgHeight = 0;
		int width = 0;
		int height = 0;
		
		Context context = fragment.getActivity();
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		
		Configuration config = context.getResources().getConfiguration();
		int padding =res.getDimensionPixelSize(R.dimen.home_item_padding);
		if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			width = screenWidth - padding*2;
		} else {
			width = screenHeight - padding*2;
		}
		
		imgHeight =res.getDimensionPixelSize(R.dimen.home_item_image_height);
		// Image and card both keep a 344:168 shape, with integer division truncating; a 168 px
		// image height gives a 344 px width, and a 688 px card width gives a 336 px height.
		imgWidth = imgHeight * 344 / 168;
		height = width * 168 / 344;
		
	 	// Indexes 0 and 1 size the image load, while 2 and 3 size the banner, icon and badge
	 	// views.
	 	int sizes[] = new int[] { imgWidth,imgHeight, width, height };
		
		
		if (ret == null) {
			viewHolder = new HomeItemViewHolder();

			ret = layout.inflate(R.layout.home_activity_item, null);

			viewHolder.headerLayout = (LinearLayout) ret
					.findViewById(R.id.home_image_item_rl);
			viewHolder.backgroundLayout = (LinearLayout)ret.findViewById(R.id.group_activity_footer);

			viewHolder.bannerView = ret.findViewById(R.id.image_bg);

			viewHolder.iconView = (ImageView) ret.findViewById(R.id.image);
			viewHolder.badgeView = (ImageView) ret.findViewById(R.id.image_fg);

			viewHolder.titleView = (TextView) ret
					.findViewById(R.id.group_activity_summary);
			viewHolder.nameView = (TextView) ret.findViewById(R.id.home_activity_view);
			viewHolder.subtitleView = (TextView) ret.findViewById(R.id.home_activity_time);

			viewHolder.appLayout = (RelativeLayout) ret
					.findViewById(R.id.home_activity_share);

			viewHolder.priceView = (TextView) ret
					.findViewById(R.id.home_activity_share_count);
			
			// Fires only when a new row is inflated, not when a recycled row is rebound.
			AnalyticsLogger.trackView(fragment.getActivity(), "MainPage_event");
			
			ret.setTag(viewHolder);
		} else 
			viewHolder = (HomeItemViewHolder) ret.getTag();
		
		fragment.getResources().getDimensionPixelSize(R.dimen.home_item_app_margin);
	      
	      // Top padding is cleared on every bind, and the other sides keep their values.
	      ret.setPadding(ret.getPaddingLeft(), 0, ret.getPaddingRight(), ret.getPaddingBottom());

		if (item == null || viewHolder == null){
			return ret;
		}
		String title = item.getTitle();
		int linkType = item.getLinkType();
		String link = item.getLink();

		String summary = item.getActivityDescription();
		
		if(!TextUtils.isEmpty(summary))
			viewHolder.titleView.setText(summary);//加载简介
		else
			viewHolder.titleView.setText("");
		
		Long left = end - now;
		// The remaining seconds are split into days, hours and minutes; for example 90061 s gives
		// 1 day, 1 hour and 1 minute, shown as 1:01:01.
		long day = left / 86400 ;
		long hour = left % 86400 / 3600 ;
		long mins = left % 86400 % 3600/60;
		String time =  null;
		// Hours and minutes are padded to two digits, but days are not padded.
		if(hour > 9 && mins > 9 ){
			time = day+":"+hour+":"+mins+"";
			
		}else if(hour > 9 && mins < 10 ){
			time = day+":"+hour+":0"+mins+"";
			
		}else if(hour < 10 && mins > 9 ){
			time = day+":0"+hour+":"+mins+"";
		}
		else {
			time = day+":0"+hour+":0"+mins+"";
		}
		viewHolder.subtitleView.setText(time);
		
		
		
		int sharedCount = 0;
		boolean hasOpened = false;
		boolean hasShared = false;
		if(actionlist != null){
			// Only actions of item type 2 whose item id equals this card's link count; action 3,
			// the code the click listeners save, sets hasOpened, and action 0 sets hasShared.
			for(int i = 0; i < actionlist.size(); i++){
				UserActionProto.UserAction action = actionlist.get(i);
				if(action.getItemType() == 2){
					if(action.getItemId().equals(link)){
						if(action.getAction() == 3){
							hasOpened = true;
						}else if(action.getAction() == 0){
							hasShared = true;
						}
					}
				}
			}
		}
		
		
		String opened = item.getClickCount();
		if(!TextUtils.isEmpty(opened)){
			// A non-numeric click count throws NumberFormatException; when the user's own open is
			// recorded, one is added before formatting, so 1999 becomes 2000.
			int openedCount = Integer.parseInt(opened);
			if(hasOpened){
				openedCount+=1;
			}
			viewHolder.nameView.setText(
					BeldaViaUtils.formatWithCommas(String.valueOf(openedCount)));
		} else {
			viewHolder.nameView.setText("");
		}
			
		String shared = item.getShareCount();
		if(!TextUtils.isEmpty(shared)){
			// Parsed and raised by one in the same way as the open count, and the result is shown
			// only when it is not zero.
			sharedCount = Integer.parseInt(shared);
			if(hasShared){
				sharedCount+=1;
			}
			// A zero share count shows no text.
			if(sharedCount!=0){
				viewHolder.priceView.setText(
						BeldaViaUtils.formatWithCommas(String.valueOf(sharedCount)));
			} else {
				viewHolder.priceView.setText("");
			}
		} else {
			viewHolder.priceView.setText("");
		}
    	
    	  // The banner, icon and badge all take the full card size, while the image itself is
    	  // loaded at the smaller image size.
    	  ViewGroup.LayoutParams bannerParams = viewHolder.bannerView.getLayoutParams();
          bannerParams.width = sizes[2];
          bannerParams.height = sizes[3];
          viewHolder.bannerView.setLayoutParams(bannerParams);

          ViewGroup.LayoutParams iconParams = viewHolder.iconView
                  .getLayoutParams();
          iconParams.width = sizes[2];
          iconParams.height = sizes[3];
          viewHolder.iconView.setLayoutParams(iconParams);

          ViewGroup.LayoutParams badgeParams = viewHolder.badgeView
                  .getLayoutParams();
          badgeParams.width = sizes[2];
          badgeParams.height = sizes[3];
          viewHolder.badgeView.setLayoutParams(badgeParams);
          
          // New listeners are created on every bind, so a recycled row acts on the current item
          // and position; from is passed on as the category code.
          viewHolder.badgeView.setOnClickListener(new ActivityImageClickListener(title,linkType,link,fragment,item,position,from));
          
          viewHolder.backgroundLayout.setOnClickListener(new ActivityFooterClickListener(title,linkType,link,fragment,item,position,from));
          
          viewHolder.appLayout.setOnClickListener(new HomeItemClickListener(fragment,item,from,position));
		loadImage(fragment.getActivity(),viewHolder.iconView, 
				item.getImage(),sizes[0],sizes[1]);
		
		String bgcolor = item.getBgColor();
		if(!TextUtils.isEmpty(bgcolor)){
			// The stored colour has no leading hash, so one is added before parsing; with no
			// colour the banner keeps its previous background, including one from a recycled row.
			viewHolder.bannerView.setBackgroundColor(ImageUtils.parseColorSafe("#"+bgcolor));
		}
		return ret;
	}

}
