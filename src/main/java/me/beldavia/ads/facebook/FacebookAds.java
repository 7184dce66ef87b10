/*
 * Loads native ad batches per view type and caches them, then injects placeholder items into app,
 * home-page and image lists. Those placeholders are later rendered as ad views. loadAdsForTypes
 * creates one NativeAdsManager per configured type, and FacebookAdListener stores each one in
 * adCache once it loads. The insert methods add items whose name starts with "AD:FB." and whose id
 * or link carries the cache key. The view builders pass that key to pollNativeAd to draw the next
 * ad. isAdReady checks the cache and starts a reload when an entry is absent or stale.
 */
package me.beldavia.ads.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.beldavia.ads.aggregationads.core.AdConfigManager;
import com.beldavia.ads.aggregationads.config.Ration;
import com.beldavia.ads.aggregationads.config.PlaceGroup;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.ImageDetailsProto.ImageDetails;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.Pair2;

@SuppressWarnings("rawtypes")
public final class FacebookAds {
	
	/**
	 * Passed to AdConfigManager.loadRations as the identifier of the ration config to read.
	 */
	private static final String XML_PLACEMENT = "YOUR_AGGREGATION_APP_ID";
	/**
	 * Keys come from buildCacheKey; each value pairs the load time in milliseconds with its
	 * manager. Being a ConcurrentHashMap lets removeExpiredAds call remove while iterating keySet
	 * without a ConcurrentModificationException.
	 */
	public static ConcurrentHashMap<String, Pair2<Long, NativeAdsManager>> adCache = new ConcurrentHashMap<String, Pair2<Long, NativeAdsManager>>();
	
	public static void loadInitialAds(Context context) {
		// isInit true lowers the request counts for types 0, 1 and 7 in loadAdsForTypes.
		int[] types = new int[] {0, 1, 7};
		startLoadService(context, types, true);
	}
	
	public static void loadAllAds(Context context) {
		int[] types = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
		startLoadService(context, types, false);
	}
	
	/**
	 * The arguments travel to FacebookLoadAdsService as the intent extras "types" and "isInit".
	 */
	private static void startLoadService(Context context, int[] types, boolean isInit) {
		Intent intent = new Intent(context, FacebookLoadAdsService.class);
		intent.putExtra("types", types);
		intent.putExtra("isInit", isInit);
		context.startService(intent);
	}
	
	/**
	 * Loading is asynchronous: this only starts requests, and nothing can be polled until the
	 * listener stores the manager. Types without a PlaceGroup in the ration are skipped.
	 */
	public static void loadAdsForTypes(Context context, int[] types, boolean isInit) {
		if(BeldaViaUtils.canShowAds(context)) {
			List<Ration> rations = AdConfigManager.loadRations(context, XML_PLACEMENT, null);
			if(rations == null || rations.size() == 0) return;
			for(Ration ration : rations) {
				// Only the first ration with platform id "9" is used, and the break below ends the
				// search even if that ration has no places.
				if("9".equals(ration.adPlatId)) {
					if(ration.placesByType != null && ration.placesByType.size() > 0){
						for(int type : types) {
							if(ration.placesByType.containsKey(type)) {
								PlaceGroup config = ration.placesByType.get(type);
								String cacheKey = buildCacheKey(type, config.key);
								String placementKey = config.key;
								// number of ads requested per view type
								int count = 1;
								// Example: type 1 asks for 3 ads on the initial load and 6
								// otherwise. A type outside 0–7 keeps the default of 1.
								switch(type) {
								case 3:
								case 4:
									count = 6;
									break;
								case 7:
									count = isInit ? 1 : 3;
									break;
								case 6:
									count = 2;
									break;
								case 0:
									count = isInit ? 1 : 3;
									break;
								case 1:
									count = isInit ? 3 : 6;
									break;
								case 2:
									count = 3;
									break;
								case 5:
									count = 6;
									break;
								}
								NativeAdsManager manager = new NativeAdsManager(context, placementKey, count);
								// The listener gets the type-prefixed cache key, not the raw
								// placement key, so one placement used under two types is cached
								// twice.
								FacebookAdListener listener = new FacebookAdListener(cacheKey, count, manager);
								manager.setListener(listener);
								manager.loadAds();
							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Type 5 with key "abc" gives "5-abc". isAdReady and removeExpiredAds split on "-" and read
	 * the first part as the type.
	 */
	public static String buildCacheKey(int type, String placementKey) {
		return type + "-" + placementKey;
	}
	
	/**
	 * Returns null when the key is absent or its manager reports not loaded. The entry stays
	 * cached and its age is not checked here.
	 */
	public static NativeAd pollNativeAd(String cacheKey) {
		NativeAd ad = null;
		if(adCache != null && adCache.size() > 0){
			if(adCache.containsKey(cacheKey)) {
				Pair2<Long, NativeAdsManager> pair = adCache.get(cacheKey);
				if(pair != null && pair.second.isLoaded()) {
					// Locking the manager serializes nextNativeAd calls from different callers on
					// the same batch.
					synchronized (pair.second) {
						ad = pair.second.nextNativeAd();
					}
				}
			}
		}
		return ad;
	}
	
	@SuppressLint("InflateParams")
	public static RelativeLayout createAdView(Activity activity, int position,final String cacheKey){
		RelativeLayout relativeLayout = new RelativeLayout(activity);		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		int appMargin = 0;
		layoutParams.setMargins(appMargin,appMargin,appMargin,0);
		
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		
		// get the appItem into relativeLayout 
		View child = layoutInflater.inflate(R.layout.app_list_item_fb_ad,null);
		relativeLayout.addView(child,layoutParams);
		// The position tag is what bindAdListItemView compares to decide reuse.
		relativeLayout.setTag(position);
		relativeLayout.setId(R.id.fb_ad_list_item);
		
		ImageView appIcon = (ImageView)child.findViewById(R.id.app_icon);
		TextView appName = (TextView)child.findViewById(R.id.app_name);
		RatingBar ratingBar = (RatingBar)child.findViewById(R.id.ratingbar);
		TextView author = (TextView)child.findViewById(R.id.author);
		ImageView operation = (ImageView)child.findViewById(R.id.operation);
		TextView status = (TextView)child.findViewById(R.id.status);
		View adFlag = child.findViewById(R.id.ad_flag); 
		
		adFlag.setVisibility(View.GONE);
		
		// With no ready ad, the inflated layout is returned with its default contents.
		NativeAd ad = pollNativeAd(cacheKey);
		if(ad != null && ad.isAdLoaded()) {
			// Detaches the ad from any view it was registered on before binding it to this layout.
			ad.unregisterView();
			ratingBar.setVisibility(View.VISIBLE);
			operation.setVisibility(View.VISIBLE);
			status.setVisibility(View.VISIBLE);
			appName.setText(ad.getAdTitle());
			author.setText(ad.getAdSocialContext());
			status.setText(ad.getAdCallToAction());
			// With no star rating, a random choice gives 4.0 or 5.0.
			ratingBar.setRating(ad.getAdStarRating() != null ? Double.valueOf(ad.getAdStarRating().getValue()).floatValue() : new Random().nextInt(2) == 0 ? 4.0f : 5.0f);
			
			// The cast throws ClassCastException unless the activity extends BaseActivity.
			BaseActivity superactivity = (BaseActivity)activity;
			superactivity.getImageLoader().loadImage(ad.getAdIcon().getUrl(), appIcon, ad.getAdIcon().getWidth(), ad.getAdIcon().getHeight());
			ad.registerViewForInteraction(relativeLayout);
		}
		
		return relativeLayout;
	}
	
	@SuppressLint("InflateParams")
	public static View bindAdListItemView(Activity activity, View convertView, int position, final String cacheKey){
		// A convertView tagged with this same position is returned unchanged, without polling a
		// new ad. Any other view, or a null one, is replaced by a freshly built layout.
		if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof Integer && (Integer)convertView.getTag() == position);
		else {
			LinearLayout linearLayout = new LinearLayout(activity);
			convertView = linearLayout;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			int appMargin = activity.getResources().getDimensionPixelSize(R.dimen.list_item_margin);
			// Margins go only on top and right, sized from list_item_margin.
			layoutParams.setMargins(0, appMargin, appMargin, 0);

			LayoutInflater layoutInflater = activity.getLayoutInflater();
			// get the appItem into linearLayout 
    		View child = layoutInflater.inflate(R.layout.myapps_list_item_update2,null);
    		linearLayout.addView(child,layoutParams);
    		convertView.setTag(position);
			convertView.setId(R.id.fb_ad_list_item);
		
			// find views
			TextView appNameTextView = (TextView) convertView.findViewById(R.id.app_name);
			View appSizeZeroTextView = convertView.findViewById(R.id.app_zero_size);
			View appSizeTextView = convertView.findViewById(R.id.app_size);

			ImageView appIconImageView = (ImageView) convertView.findViewById(R.id.app_icon);

			View downloadingGroup = convertView.findViewById(R.id.downing_group);
			ImageView uninstallBtn = (ImageView) convertView.findViewById(R.id.uninstall_btn);
			View progressBar = convertView.findViewById(R.id.app_progress);
			View progressTextView = convertView.findViewById(R.id.app_total_current);
			View itemLayout = convertView.findViewById(R.id.item_layout);

			ImageView deleteBtnImageView = (ImageView)convertView.findViewById(R.id.delete_btn);

			View downLoadPercentTextView = convertView.findViewById(R.id.download_percent);

			TextView version = (TextView) convertView.findViewById(R.id.app_version_change);

			View popup = convertView.findViewById(R.id.app_popup);
			View updateTime = convertView.findViewById(R.id.app_update_time);
			TextView changeLog = (TextView) convertView.findViewById(R.id.app_change_log);
			View itemLayoutPop = convertView.findViewById(R.id.item_layout_pop);
			View updateTimeGroup = (RelativeLayout) convertView.findViewById(R.id.app_update_time_group);
			TextView statusTextView = (TextView) convertView.findViewById(R.id.status);
			RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);

			View adFlag = convertView.findViewById(R.id.ad_tag); 

			// Same filling sequence as createAdView, except the ad tag is shown and the list
			// item's delete and update-time controls are hidden.
			NativeAd ad = pollNativeAd(cacheKey);
			if(ad != null && ad.isAdLoaded()) {
				ad.unregisterView();
				adFlag.setVisibility(View.VISIBLE);
				deleteBtnImageView.setVisibility(View.GONE);
				updateTimeGroup.setVisibility(View.GONE);
				statusTextView.setVisibility(View.VISIBLE);
				ratingBar.setVisibility(View.VISIBLE);
				uninstallBtn.setVisibility(View.VISIBLE);

				appNameTextView.setText(ad.getAdTitle());
				version.setText(ad.getAdSocialContext());
				changeLog.setText(ad.getAdSubtitle());
				statusTextView.setText(ad.getAdCallToAction());
				ratingBar.setRating(ad.getAdStarRating() != null ? Double.valueOf(ad.getAdStarRating().getValue()).floatValue() : new Random().nextInt(2) == 0 ? 4.0f : 5.0f);
				BaseActivity superactivity = (BaseActivity)activity;
				superactivity.getImageLoader().loadImage(ad.getAdIcon().getUrl(), appIconImageView, ad.getAdIcon().getWidth(), ad.getAdIcon().getHeight());
				ad.registerViewForInteraction(convertView);
			}
		}
		return convertView;
	}
	
	/**
	 * Returns null when ads cannot be shown, when there are no rations or no platform "9" ration,
	 * or when that ration has no group for the type.
	 */
	public static PlaceGroup getAdConfig(Activity activity, int type) {
		PlaceGroup config = null;
		if(BeldaViaUtils.canShowAds(activity)) {
			List<Ration> list = AdConfigManager.loadRations(activity, XML_PLACEMENT, null);
			if(list == null || list.size() == 0) return null;
			for(Ration ration : list) {
				if("9".equals(ration.adPlatId)) {
					if(ration.placesByType != null && ration.placesByType.containsKey(type)) {
						config = ration.placesByType.get(type);
					}
					break;
				}
			}
		}
		return config;
	}
	
	/**
	 * Places are 1-based and applied in array order, each insert shifting later items. Example:
	 * places {3,6} on 10 items insert at index 2, then at index 5 of the now 11-item list.
	 */
	public static List<AppListItem> insertAppListAds(Activity activity, List<AppListItem> list) {
		PlaceGroup config = getAdConfig(activity, 5);
		if(config != null && config.places != null && config.places.length > 0){
			int star = 0;
			for(final int i : config.places) {
				int index = i - 1;
				if(index < list.size()) {
					final String cacheKey = buildCacheKey(5, config.key);
					// A missing or stale ad is skipped here, but isAdReady has already queued a
					// reload for this type.
					if(isAdReady(activity, cacheKey)) {
						// star1 holds the number of configured places and star2 the ordinal of
						// this place. star counts every place, including skipped ones.
						int totalStar = config.places.length;
						AppListItem item = new AppListItem();
						item.setPkgName("AD:FB." + index);
						item.setId(cacheKey);
						item.setStar1(totalStar);
						item.setStar2(star);
						list.add(index, item);
					}
				}
				star++;
			}
		}
		return list;
	}
	
	public static List<HomePageListItem> insertHomePageAds(Activity activity, List<HomePageListItem> list, int viewType, int listType) {
		PlaceGroup config = getAdConfig(activity, viewType);
		if(config != null && config.places != null && config.places.length > 0){
			for(final int i : config.places) {
				int index = i - 1;
				if(index < list.size()) {
					final String cacheKey = buildCacheKey(viewType, config.key);
					// The result is unused: the placeholder is inserted whether or not an ad is
					// ready. The call still starts a reload when the entry is missing or stale.
					isAdReady(activity, cacheKey);
					HomePageListItem item = new HomePageListItem();
					item.setPkgName("AD:FB." + index);
					// A listType other than 0 or 1 leaves the item type unset.
					if(listType == 0) {
						item.setType(22);
					} else if(listType == 1) {
						item.setType(23);
					}
					item.setLink(cacheKey);
					list.add(index, item);
				}
			}
		}
		return list;
	}
	
	public static List<ImageDetails> insertImageDetailsAds(Activity activity, List<ImageDetails> list) {
		// Same placement scheme as insertAppListAds, using view type 6 and flagging items with
		// setIsFacebookAd.
		PlaceGroup config = getAdConfig(activity, 6);
		if(config != null && config.places != null && config.places.length > 0){
			for(final int i : config.places) {
				int index = i - 1;
				if(index < list.size()) {
					final String cacheKey = buildCacheKey(6, config.key);
					if(isAdReady(activity, cacheKey)) {
						ImageDetails item = new ImageDetails();
						item.setId(cacheKey);
						item.setIsFacebookAd(true);
						item.setImageName("AD:FB." + index);
						list.add(index, item);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Carries the cache key from the image item's id into the link, which is where home-page ad
	 * items keep it.
	 */
	public static HomePageListItem toHomePageItem(ImageDetails item, int index) {
		HomePageListItem homePageItem = new HomePageListItem();
		homePageItem.setPkgName("AD:FB." + index);
		homePageItem.setType(23);
		homePageItem.setLink(item.getId());
		return homePageItem;
	}
	
	public static boolean isFacebookAd(AppListItem item) {
		// The "AD:FB." prefix is the marker the insert methods put on placeholder items.
		return item != null && !TextUtils.isEmpty(item.getPkgName()) ? item.getPkgName().startsWith("AD:FB.") : false;
	}
	
	public static boolean isAdReady(Context context, String cacheKey) {
		if(adCache.containsKey(cacheKey)) {
			Pair2<Long, NativeAdsManager> pair = adCache.get(cacheKey);
			// cached ads are considered fresh for 45 minutes
			if(pair != null && System.currentTimeMillis() - pair.first < 45 * 60 * 1000 && pair.second.isLoaded()) {
				return true;
			}
		}
		// The type is parsed from the key prefix, and the reload uses the non-initial counts.
		String[] strs = cacheKey.split("-");
		if(strs.length > 1) {
			startLoadService(context, new int[]{Integer.valueOf(strs[0])}, false);
		}
		return false;
	}

	/**
	 * Drops entries by view type, not by age: only types 0 and 1 survive, whatever their
	 * timestamps.
	 */
	public static void removeExpiredAds() {
		if(adCache != null && adCache.size() > 0) {
			int[] validViewTypes = new int[]{0, 1};
			for(String key : adCache.keySet()) {
				String[] strs = key.split("-");
				if(strs.length > 1) {
					try {
						int viewType = Integer.valueOf(strs[0]);
						boolean flag = true;
						for(int i = 0; i < validViewTypes.length; i++){
							if(validViewTypes[i] == viewType) {
								flag = false;
								break;
							}
						}
						if(flag) {
							adCache.remove(key);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
