package com.beldavia.ads;

import me.om.ax.R;

/**
 * The view ids of the house-ad layouts, from the app's R.
 */
public final class ResId {
	public static final int recommendHeader = R.id.ad_recommend_header;
	public static final int recommendTitle = R.id.ad_recommend_title;
	public static final int recommendContent = R.id.ad_recommend_content;
	public static final int cardLayout = R.id.ad_card_layout;
	public static final int cardName = R.id.ad_card_name;
	public static final int cardImage = R.id.ad_card_image;
	public static final int cardNotification = R.id.ad_card_notification;
	public static final int cardRatingBar = R.id.ad_card_rating_bar;
	public static final int searchItemTitle = R.id.ad_search_item_title;
	public static final int leftContent = R.id.ad_left_content;
	public static final int rightContent = R.id.ad_right_content;
	public static final int appItemImage = R.id.ad_app_item_image;
	public static final int appItemName = R.id.ad_app_item_name;
	public static final int appItemDesc = R.id.ad_app_item_desc;
}
