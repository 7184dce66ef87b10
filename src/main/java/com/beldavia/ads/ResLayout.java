package com.beldavia.ads;

import me.om.ax.R;

/**
 * The house-ad layouts, from the app's R.
 */
public final class ResLayout {
	public static final int homeRecommend = R.layout.ad_home_recommend;
	public static final int ratedAppCard = R.layout.ad_rated_app_card;
	public static final int appCard = R.layout.ad_app_card;
	public static final int searchListItem = R.layout.ad_search_list_item;
	public static final int recommendClusters = R.layout.ad_recommend_clusters;
	public static final int appListItem = R.layout.ad_app_list_item;
}
