package me.om.app.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.protobuf.FeaturedProto.Featured;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.NewsAppListItemProto.NewsAppListItem;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.FeaturedLinkOpener;
import me.beldavia.utility.ImageUtils;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Binds home page news rows and handles their clicks. section picks the re-action source: 0
 * "mainpage", 1 "mainpageCrack", 2 "mainpageApp", 3 "mainpageGame".
 */
public final class NewsItemViews extends HomeHelper {
	/**
	 * For a section outside 0 to 3, nothing is opened and no click event is tracked.
	 * NewsOpenRunnable still starts, and the browse count is still bumped.
	 */
	static void onNewsClick(String title, int linkType, String link, BaseListFragment fragment,
			HomePageListItem item, TextView browseTimesView, int position, int section)
	{
		// The news item is wrapped in a Featured so it opens through FeaturedLinkOpener. extra
		// holds the item as JSON and is left unset when that JSON is empty.
		Featured featured = new Featured();
		featured.setTitle(title);
		featured.setLinkType(linkType);
		featured.setLink(link);
		String extra = BeldaViaUtils.newsItemsToJson(item);
		if(!TextUtils.isEmpty(extra))
		{
			featured.setExtra(extra);
		}

		if (section==0) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, 
					DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpage"), false);
			
			// The event label joins link type and link, e.g. linkType 3 and link "x" give "3+x".
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
					"mainpageNews", String.valueOf(position), linkType + "+" + link, "mainpage",
					DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section==1) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, 
					DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageCrack"), false);
			
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
					"mainpageNews", String.valueOf(position), linkType + "+" + link, "mainpageCrack",
					DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section==2) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured,
					DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageApp"), false);
			
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
					"mainpageNews", String.valueOf(position), linkType + "+" + link, "mainpageApp",
					DownloadEventTracker.extractReAction(fragment.getArguments()));
		} else if (section==3) {
			FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, 
					DownloadEventTracker.appendReAction(fragment.getArguments(), "mainpageGame"), false);
			
			DownloadEventTracker.trackEvent(fragment.getActivity(), "click",
					"mainpageNews", String.valueOf(position), linkType + "+" + link, "mainpageGame",
					DownloadEventTracker.extractReAction(fragment.getArguments()));
		}
		
		// This runs on its own thread, so the click handler returns without waiting for it.
		Thread thread = new Thread(new NewsOpenRunnable(fragment, item));
		thread.start();
		
		// count this view locally so the counter updates without a reload
		String s = item.getBrowseTimes();
		// A count that is missing or fails to parse starts from 0. For example, "41" becomes 42
		// and "abc" becomes 1.
		int times = 0;
		if(!TextUtils.isEmpty(s))
		{
			try {
				times = Integer.parseInt(s);
			}
			catch(Exception ex)
			{
				
			}
		}
		times = times + 1;
		// The new count is written back into item, so later binds of this row show it as well.
		item.setBrowseTimes(String.valueOf(times));
		showBrowseTimes(item, browseTimesView);
		
		// The action prefix follows the news type: 1 gives "9-ID:", 2 gives "8-ID:" and any other
		// gives "10-ID:". Section 1 logs nothing in this switch.
		switch(item.getNewsType())
		{
		case 1:
			if (section==0) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage",
						"9-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==2) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage",
						"9-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==3) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage",
						"9-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			break;
		case 2:
			if (section==0) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage",
						"8-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==2) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage",
						"8-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==3) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage",
						"8-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			break;
		default:
			if (section==0) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage",
						"10-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==2) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage",
						"10-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			else if (section==3) {
				AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage",
						"10-ID:" + item.getId(), "5-NewsID:" + item.getNewsId(), 1L);
			}
			break;
		}
	}

	/**
	 * Shows the browse count with commas. An empty or zero count leaves the view's current text as
	 * it is.
	 */
	private static void showBrowseTimes(HomePageListItem item, TextView goodCountView)
	{
		String s = item.getBrowseTimes();
		if(!TextUtils.isEmpty(s))
		{
			int times = 0;
			try {
				times = Integer.parseInt(s);
			}
			catch(NumberFormatException ex)
			{
				
			}
			if(times != 0)
			{
				goodCountView.setText(BeldaViaUtils.formatWithCommas(String.valueOf(times)));
			}
		}
	}
	/**
	 * Binds one news row. convertView must be null or a view from this method. News type 1 shows
	 * an icon and title, type 2 a banner, and any other type title text only.
	 */
	public static View createNewsItemView(BaseListFragment fragment, LayoutInflater inflater, View convertView, int position, HomePageListItem item, int section)
	{
		Activity mActivity = fragment.getActivity();

		NewsItemHolder itemHolder = null;

		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();

		int SCREEN_WIDTH = dm.widthPixels;
		int SCREEN_HEIGHT = dm.heightPixels;

		// In landscape heightPixels is used, so the banner keeps its portrait width. With 720 px
		// and 16 px padding, width is 688 and height is 688*168/344 = 336, using integer division.
		int outterBorder = mActivity.getResources().getDimensionPixelSize(R.dimen.home_item_padding);
		int width = 0;
		int height = 0;
		// banner keeps a 344:168 aspect ratio
		if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			width = SCREEN_WIDTH - outterBorder * 2;
			height = width * 168 / 344;
		}else
		{
			width = SCREEN_HEIGHT - outterBorder * 2;
			height = width * 168 / 344;
		}

		int iconSize = mActivity.getResources().getDimensionPixelSize(R.dimen.home_news_icon_size);
		// Index 0 is banner width, 1 is banner height, and 2 is the square icon size.
		int[] bannerParameters = new int[]{width, height, iconSize};

		// Views are looked up only on first inflation. After that the holder comes from the tag.
		if (convertView == null) {
			itemHolder = new NewsItemHolder();
			convertView = inflater.inflate(R.layout.home_news_item, null);

			itemHolder.contentLayout = (RelativeLayout) convertView
			.findViewById(R.id.home_news_banner_layout);
			itemHolder.icon = (ImageView) convertView
			.findViewById(R.id.home_news_banner_image);
			itemHolder.title = (TextView) convertView
			.findViewById(R.id.home_news_banner_title);

			itemHolder.secondaryLayout = (RelativeLayout) convertView
			.findViewById(R.id.home_news_title_layout);
			itemHolder.secondaryIcon = (ImageView) convertView
			.findViewById(R.id.home_news_title_icon);
			itemHolder.secondaryTitle = (TextView) convertView
			.findViewById(R.id.home_news_title_title);

			itemHolder.tertiaryLayout = (RelativeLayout) convertView
			.findViewById(R.id.home_news_footer);
			itemHolder.goodCountView = (TextView) convertView
			.findViewById(R.id.home_news_view);
			itemHolder.badCountView = (TextView) convertView
			.findViewById(R.id.home_news_source);
			itemHolder.commentCountView = (TextView) convertView
			.findViewById(R.id.home_news_date);

			convertView.setTag(itemHolder);
		} else {
			itemHolder = (NewsItemHolder) convertView.getTag();
		}
		// Click handlers get this view so they can refresh the browse count in place.
		TextView goodCountView = itemHolder.goodCountView;

		// A null item leaves a recycled row showing its previous content.
		if (item != null && itemHolder != null) {
			String newsTitle = item.getTitle();
			int linkType = item.getLinkType();
			String link = item.getLink();
			switch (item.getNewsType()) {
			case 1:
				itemHolder.contentLayout.setVisibility(View.GONE);
				itemHolder.secondaryLayout.setVisibility(View.VISIBLE);
				itemHolder.secondaryIcon.setVisibility(View.VISIBLE);

				// Only the first app's icon is shown. The background colour gets a "#" prefix,
				// e.g. "ff0000" becomes "#ff0000".
				if (item.getNewsAppCount() > 0 && item.getNewsAppList() != null) {
					itemHolder.secondaryIcon.setVisibility(View.VISIBLE);
					NewsAppListItem newsImageItem = item.getNewsAppList().get(0);
					loadImage(fragment.getActivity(), itemHolder.secondaryIcon, newsImageItem.getIconURL(), bannerParameters[2], bannerParameters[2]);
					String bgColor = item.getBgColor();
					if (!TextUtils.isEmpty(bgColor)) {
						itemHolder.secondaryIcon.setBackgroundColor(ImageUtils
								.parseColorSafe("#" + bgColor));
					} else {
						itemHolder.secondaryIcon
						.setBackgroundResource(R.color.image_defalt_bg);
					}
				} else {
					itemHolder.secondaryIcon.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(newsTitle)) {
					itemHolder.secondaryTitle.setVisibility(View.VISIBLE);
					itemHolder.secondaryTitle.setText(newsTitle);
				} else {
					itemHolder.secondaryTitle.setVisibility(View.GONE);
				}

				itemHolder.secondaryLayout
				.setOnClickListener(new NewsIconClickListener(
						newsTitle, linkType, link, fragment, item, goodCountView, position, section));
				AnalyticsLogger.trackView(fragment.getActivity(), "home_featured/news_icon");
				break;
			case 2:
				itemHolder.contentLayout.setVisibility(View.VISIBLE);
				itemHolder.secondaryLayout.setVisibility(View.GONE);
				itemHolder.secondaryIcon.setVisibility(View.GONE);

				// The banner size is applied on every bind, because recycled rows may have been
				// sized under another orientation.
				ViewGroup.LayoutParams layoutParams = itemHolder.icon
				.getLayoutParams();
				layoutParams.width = bannerParameters[0];
				layoutParams.height = bannerParameters[1];
				itemHolder.icon.setLayoutParams(layoutParams);

				loadImage(fragment.getActivity(), itemHolder.icon, item.getImage(), bannerParameters[0], bannerParameters[1]);
				String bgColor = item.getBgColor();
				if (!TextUtils.isEmpty(bgColor)) {
					itemHolder.icon.setBackgroundColor(ImageUtils
							.parseColorSafe("#" + bgColor));
				} else {
					itemHolder.icon.setBackgroundResource(R.color.image_defalt_bg);
				}

				if (!TextUtils.isEmpty(newsTitle)) {
					itemHolder.title.setVisibility(View.VISIBLE);
					itemHolder.title.setText(newsTitle);
				} else {
					itemHolder.title.setVisibility(View.GONE);
				}

				itemHolder.contentLayout
				.setOnClickListener(new NewsBannerClickListener(
						newsTitle, linkType, link, fragment, item, goodCountView, position, section));
				AnalyticsLogger.trackView(fragment.getActivity(), "home_featured/news_banner");
				break;
			default:
				itemHolder.contentLayout.setVisibility(View.GONE);
				itemHolder.secondaryLayout.setVisibility(View.VISIBLE);
				itemHolder.secondaryIcon.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(newsTitle)) {
					itemHolder.secondaryTitle.setVisibility(View.VISIBLE);
					itemHolder.secondaryTitle.setText(newsTitle);
				} else {
					itemHolder.secondaryTitle.setVisibility(View.GONE);
				}

				itemHolder.secondaryLayout
				.setOnClickListener(new NewsItemClickListener(
						newsTitle, linkType, link, fragment, item, goodCountView, position, section));
				AnalyticsLogger.trackView(fragment.getActivity(), "home_featured/news_text");
				break;
			}
			// The footer (count, source, time) is filled for every news type. The count is cleared
			// first, so a recycled row shows no count for a news item nobody has viewed.
			itemHolder.goodCountView.setText("");
			showBrowseTimes(item, itemHolder.goodCountView);
			String source = item.getNewsSource();
			if (!TextUtils.isEmpty(source)) {
				itemHolder.badCountView.setText(source);
			}

			if (!TextUtils.isEmpty(item.getNewsTime())) {
				// newsTime is in seconds and is turned into milliseconds, e.g. "1000" becomes
				// 1000000.
				long second = Long.parseLong(item.getNewsTime());
				itemHolder.commentCountView
				.setText(BeldaViaUtils.formatDate(second * 1000L));
			}

			// The footer has its own listener, so clicking it opens the news in every row layout.
			itemHolder.tertiaryLayout
			.setOnClickListener(new NewsTitleClickListener(
					newsTitle, linkType, link, fragment, item, goodCountView, position, section));
		}
		return convertView;
	}
}
