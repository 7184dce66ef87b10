/*
 * Fetches ads for one app id and placement over HTTP and shows them inside this RelativeLayout.
 * loadAd queues a RequestAds task on a one-thread executor, and that task builds its query from
 * this view's getters and passes the response body to handleResponse. handleResponse parses the
 * ads and fetches their images on that worker thread, then posts putImageView to the handler,
 * which picks a renderer, adds child views and reports through OMAdListener. Calling getAdType
 * rewrites adType, so the request must be built before the render reads it. Clicks go through
 * handleClick, which notifies the listener and then opens a target chosen by openType.
 */
package com.beldavia.ads.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.ButtonResIds;
import com.beldavia.ads.DrawableResIds;
import com.beldavia.ads.ResDimen;
import com.beldavia.ads.ResId;
import com.beldavia.ads.ResLayout;
import com.beldavia.ads.StyleResIds;
import me.beldavia.layout.PlayCardClusterViewContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OMAdView extends RelativeLayout {

	/**
	 * Ad genre codes, sent as adgenre and used to pick a renderer; OM_TYPE_CUSTOM is turned into
	 * one of the concrete codes by parseType, using adPositionId.
	 */
	public static final int OM_TYPE_BIG_IMG = 200007;
	public static final int OM_TYPE_SEARCH_TEXT = 200008;
	public static final int OM_TYPE_ICON_TEXT = 200009;
	public static final int OM_TYPE_CUSTOM = 22;
	public static final int OM_TYPE_INTERSTITIAL = 200004;
	public static final int OM_TYPE_VERTICAL_MRECT = 200003;
	public static final int OM_TYPE_HORIZONTAL_MRECT = 200002;
	public static final int OM_TYPE_BANNER = 200001;
	public static final int OM_TYPE_FULL_SCREEN = 200005;
	public static final int OM_TYPE_INSERTION = 20006;

	/**
	 * Placement ids. They are parsed from the key, sent as adposid, and handCustomAd switches on
	 * them to choose a layout.
	 */
	public static final int OM_POSITION_HOME_RECOMMEND = 100002;
	public static final int OM_POSITION_HOME_CENTER_IMG = 100003;
	public static final int OM_POSITION_APPLIST1 = 1000041;
	public static final int OM_POSITION_APPLIST2 = 1000042;

	/**
	 * 首页位置1
	 */
	public static final int OM_POSITION_HOME_IMAGE1 = 1000011;
	/**
	 * 首页位置2
	 */
	public static final int OM_POSITION_HOME_IMAGE2 = 1000012;
	/**
	 * 首页位置3
	 */
	public static final int OM_POSITION_HOME_IMAGE3 = 1000013;
	/**
	 * 首页位置4
	 */
	public static final int OM_POSITION_HOME_IMAGE4 = 1000014;

	/**
	 * APP详情位置1
	 */
	public static final int OM_POSITION_APPDETAIL_RECOMMEND_FOR_YOU = 100005;
	/**
	 * APP详情位置2
	 */
	public static final int OM_POSITION_APPDETAIL_RECOMMEND = 100006;

	/**
	 * 搜索 - 搜索结果列表
	 */
	public static final int OM_POSITION_SEARCH_RESULT_LIST = 100007;

	/**
	 * errorpage
	 */
	public static final int OM_POSITION_NOT_FOUND = 100008;

	public static final int OM_POSITION_EXIST = 100009;

	public static final int OM_POSITION_LAUNCH = 100010;

	public static final int OM_POSITION_UNINSTALL = 100011;

	private static final String OMAD_KEY = "OMAD_KEY";

	/**
	 * openType values from the response, matched in handleClick; any other value opens
	 * DEFAULT_OPEN_URL.
	 */
	public static final int OPEN_TYPE_MARKET_DETAIL = 1;
	public static final int OPEN_TYPE_MARKET_DOWNLOAD = 2;
	public static final int OPEN_TYPE_BROWSER = 3;
	public static final int OPEN_TYPE_GOOGLE_MARKET_DETAIL = 4;

	private static final int OMADVIEW_VESIONCODE = 11;
	private static final String OMADVIEW_VESIONNAME = "1.1";
	public static final String DEFAULT_OPEN_URL = "http://www.adnet.example";

	/**
	 * Read only by the big-image placements in handCustomAd; true adds card padding on the left,
	 * top and right.
	 */
	private boolean isAddPadding = true;
	
	String LOG_TAG = "OMAdView";
	private OMAdListener adListener;
	/**
	 * Either "appId-positionId" or a bare app id; parseKey splits it.
	 */
	String key;// key
	/**
	 * Holds OM_TYPE_CUSTOM until getAdType replaces it with the resolved type.
	 */
	int adType;// 广告类型
	String adplat;// 平台，渠道
	int adPositionId;// 广告位id
	String appId;// appId
	String adId;
	/**
	 * Set on the worker thread by parseAdsList.
	 */
	List<AdInfo> adInfoLists;
	String adTitle;
	String sessionid;

	/**
	 * Written only by getAdSize; if no case there matches, the value left by an earlier call is
	 * returned, or null on the first call.
	 */
	private String size;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so posted
	 * rendering and failure callbacks run there.
	 */
	public final Handler handler = new Handler();
	/**
	 * One worker thread, so queued requests run one at a time in the order they were queued.
	 */
	private ExecutorService scheduled = Executors
			.newScheduledThreadPool(1);

	/**
	 * Stays "unknown" if reading the WebView user agent fails; otherwise it holds the URL-encoded
	 * string, ready for the query.
	 */
	String userAgent = "unknown";

	Context mContext;

	/**
	 * getUserAgent creates a WebView, so build this view on a thread that can create WebViews,
	 * normally the UI thread.
	 */
	public OMAdView(Context context, String key, int type, String adplat) {
		super(context);
		this.mContext = context;

		this.key = key;
		this.adType = type;
		this.adplat = adplat;

		parseKey();
		getUserAgent(context);
	}

	/**
	 * Same as the short constructor, but also sets the padding flag and adTitle, which becomes the
	 * header text for OM_POSITION_HOME_RECOMMEND.
	 */
	public OMAdView(Context context, String key, int type,boolean isAddPadding, String adTitle,
			String adplat) {
		super(context);
		this.mContext = context;

		this.key = key;
		this.adType = type;
		this.isAddPadding = isAddPadding;
		this.adTitle = adTitle;
		this.adplat = adplat;

		parseKey();
		getUserAgent(context);
	}

	/**
	 * "abc-100002" gives appId "abc" and adPositionId 100002; "abc" alone leaves adPositionId at
	 * 0. Text after a second dash is dropped, a non-numeric id throws NumberFormatException, and
	 * "abc-" throws ArrayIndexOutOfBoundsException, because split drops the trailing empty part.
	 */
	private void parseKey() {
		if (key != null) {
			if (key.contains("-")) {
				String[] strs = key.split("-");
				appId = strs[0];
				adPositionId = Integer.valueOf(strs[1]);
			} else {
				appId = key;
			}
		}
	}

	/**
	 * Only OM_TYPE_CUSTOM is remapped. For example, CUSTOM with position 100003 becomes
	 * OM_TYPE_BIG_IMG, while a position not listed here keeps 22.
	 */
	private int parseType(int type) {
		if (type == OM_TYPE_CUSTOM) {
			switch (adPositionId) {
			case OM_POSITION_HOME_RECOMMEND:
				type = OM_TYPE_ICON_TEXT;
				break;
			case OM_POSITION_APPDETAIL_RECOMMEND_FOR_YOU:
				type = OM_TYPE_ICON_TEXT;
				break;
			case OM_POSITION_APPDETAIL_RECOMMEND:
				type = OM_TYPE_ICON_TEXT;
				break;
			case OM_POSITION_HOME_CENTER_IMG:
				type = OM_TYPE_BIG_IMG;
				break;
			case OM_POSITION_SEARCH_RESULT_LIST:
				type = OM_TYPE_SEARCH_TEXT;
				break;
			case OM_POSITION_HOME_IMAGE1:
				type = OM_TYPE_BIG_IMG;
				break;
			case OM_POSITION_HOME_IMAGE2:
				type = OM_TYPE_BIG_IMG;
				break;
			case OM_POSITION_HOME_IMAGE3:
				type = OM_TYPE_BIG_IMG;
				break;
			case OM_POSITION_HOME_IMAGE4:
				type = OM_TYPE_BIG_IMG;
				break;
			case OM_POSITION_NOT_FOUND:
				type = OM_TYPE_ICON_TEXT;
				break;
			case OM_POSITION_EXIST:
				type = OM_TYPE_FULL_SCREEN;
				break;
			case OM_POSITION_LAUNCH:
				type = OM_TYPE_FULL_SCREEN;
				break;
			case OM_POSITION_UNINSTALL:
				type = OM_TYPE_FULL_SCREEN;
				break;
			case OM_POSITION_APPLIST1:
				type = OM_TYPE_ICON_TEXT;
				break;
			case OM_POSITION_APPLIST2:
				type = OM_TYPE_ICON_TEXT;
			}
		}
		return type;
	}

	private String getUserAgent(Context context) {
		try {
			WebSettings webSettings;
			webSettings = new WebView(mContext).getSettings();
			// Encoded with UTF-8 here so RequestAds can put it straight into the query string.
			userAgent = URLEncoder.encode(webSettings.getUserAgentString(),
					"UTF-8");
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return userAgent;
	}

	/**
	 * 加载广告
	 * 
	 * @param adRequest
	 */
	public void loadAd(OMAdRequest adRequest) {
		// onDetachedFromWindow shuts the executor down; a fresh one lets a view that is attached
		// again keep loading.
		if (scheduled.isShutdown()) {
			scheduled = Executors.newScheduledThreadPool(1);
		}
		scheduled.execute(new RequestAds(this, adRequest));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// shutdown lets a request already queued finish but refuses new ones; the next loadAd
		// replaces the executor.
		scheduled.shutdown();
	}

	/**
	 * Called on the worker thread. Only "result" equal to 1 leads to parsing; any other value,
	 * text that is not JSON, or a missing "adsinfo" array ends in postFailure.
	 */
	final void handleResponse(String response) {

		try {
			int result = parseAdResultStatus(response);
			if (1 == result) {
				JSONObject json = new JSONObject(response);
				parseAdsList(json.getJSONArray("adsinfo"));
			} else {
				postFailure();
			}
		} catch (JSONException e) {
			Log.d("TAG~~~", "parseCustomJsonString() 出错");
			postFailure();
		}
	}

	/**
	 * Calls the listener on the current thread; it is called directly only from main-thread
	 * rendering, and through postFailure from elsewhere.
	 */
	final void onFailed() {
		if (adListener != null) {
			adListener.onFailed(this);
		}
	}

	/**
	 * Every caller here passes only the list, so objects reaches the listener empty.
	 */
	private void onSuccess(List<AdInfo> adInfoList, Object... objects) {
		if (adListener != null) {
			adListener.onCompleted(this, adInfoList, objects);
		}
	}

	/**
	 * Moves the failure callback onto the handler's thread, whichever thread reports the failure.
	 */
	final void postFailure() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFailed();
			}
		});
	}

	public void setLoadAdListener(OMAdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Reads OMAD_KEY from the meta-data of the activity whose class matches the context.
	 * Application meta-data is tried only when that activity has no meta-data bundle at all, not
	 * when the bundle just lacks the key. If the context class is not a declared activity,
	 * NameNotFoundException is swallowed and null is returned.
	 */
	protected String getAdWhirlKey(Context context) {
		String packageName = context.getPackageName();
		String adWhirlClassName = context.getClass().getName();
		PackageManager packageManager = context.getPackageManager();

		String key = null;
		try {
			ActivityInfo activityInfo = packageManager.getActivityInfo(
					new ComponentName(packageName, adWhirlClassName),
					PackageManager.GET_META_DATA);
			Bundle metaData = activityInfo.metaData;
			if (metaData != null) {
				key = metaData.getString(OMAD_KEY);
			} else {
				ApplicationInfo appInfo = packageManager.getApplicationInfo(
						packageName, PackageManager.GET_META_DATA);
				metaData = appInfo.metaData;
				if (metaData != null) {
					key = metaData.getString(OMAD_KEY);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return key;
	}

	public Object getAdPositionId() {
		// Boxed as an Integer; 0 when the key had no dash.
		return adPositionId;
	}

	public int getAdType() {
		// Has a side effect: it stores the resolved type, so later getAdSize and putImageView
		// calls see it. A second call does nothing, because resolved types are never
		// OM_TYPE_CUSTOM.
		adType = parseType(adType);
		return adType;
	}

	public String getAppId() {
		return appId;
	}

	public String getAdSize() {

		String str = "0*0";
		// A type of 0 falls back to banner size without touching the size field.
		if (adType == 0) {
			str = "320*50";
		} else {
			switch (adType) {
			case OM_TYPE_BANNER:
				size = "320*50";
				break;
			case OM_TYPE_INTERSTITIAL:
				size = "480*700";
				break;
			case OM_TYPE_VERTICAL_MRECT:
				size = "328*512";
				break;
			case OM_TYPE_HORIZONTAL_MRECT:
				size = "320*250";
				break;
			case OM_TYPE_BIG_IMG:
				size = "1024*500";
				break;
			case OM_TYPE_CUSTOM:
				// Reached only when adType is still CUSTOM, which means getAdType has not run yet
				// or the position was not mapped. An unknown position then falls through to
				// "320*50".
				if (adPositionId == OM_POSITION_HOME_IMAGE1
						|| adPositionId == OM_POSITION_HOME_IMAGE2
						|| adPositionId == OM_POSITION_HOME_IMAGE3
						|| adPositionId == OM_POSITION_HOME_IMAGE4
						|| adPositionId == OM_POSITION_HOME_CENTER_IMG) {
					size = "1024*500";
				} else if (adPositionId == OM_POSITION_APPLIST1
						|| adPositionId == OM_POSITION_APPLIST2
						|| adPositionId == OM_POSITION_NOT_FOUND
						|| adPositionId == OM_POSITION_HOME_RECOMMEND
						|| adPositionId == OM_POSITION_APPDETAIL_RECOMMEND
						|| adPositionId == OM_POSITION_APPDETAIL_RECOMMEND_FOR_YOU) {
					size = "512*512";
				} else if (adPositionId == OM_POSITION_SEARCH_RESULT_LIST) {
					size = "320*50";
				} else if (adPositionId == OM_POSITION_EXIST
						|| adPositionId == OM_POSITION_LAUNCH) {
					size = "640*1136";
				} else {
					size = "320*50";
				}
				break;
			case OM_TYPE_INSERTION:
				size = "640*1136";
				break;
			case OM_TYPE_FULL_SCREEN:
				size = "640*1136";
				break;
			case OM_TYPE_ICON_TEXT:
				size = "512*512";
				break;
			case OM_TYPE_SEARCH_TEXT:
				size = "320*50";
				break;
			}
			str = size;
		}
		return str;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * Appends "\n" after every line, so the result always ends with a newline unless it is empty.
	 * A read error returns null; the stream is closed in every case.
	 */
	final String convertStreamToString(InputStream is) {
		String result = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
				// a failed close discards what was read
				result = null;
			}
		}
		return result;
	}

	/**
	 * Runs on the worker thread, and the image for each entry is fetched here, before the main
	 * thread is involved. One entry missing a required key aborts the whole list and calls
	 * postFailure, so no partial render happens.
	 */
	private void parseAdsList(JSONArray adsinfo) {

		final List<AdInfo> infoList = new ArrayList<AdInfo>();
		try {
			for (int i = 0; i < adsinfo.length(); i++) {

				JSONObject obj = adsinfo.getJSONObject(i);

				if (obj != null) {
					AdInfo adInfo = new AdInfo();
					adInfo.adOrderId = obj.getString("adid");
					adInfo.name = obj.getString("app");
					adInfo.pkg = obj.getString("pkg");
					adInfo.dev = obj.getString("dev");
					adInfo.imgUrl = obj.getString("img");
					adInfo.openType = obj.getInt("opentype");
					adInfo.openUrl = obj.getString("openurl");
					adInfo.image = OMUtils.fetchImage(getContext(),
							adInfo.imgUrl);
					adInfo.adPositionId = adPositionId;
					adInfo.adType = adType;
					// Called after getAdType has resolved adType, so the size matches the resolved
					// type.
					adInfo.adSize = getAdSize();

					infoList.add(adInfo);
				}
			}
			// The render is posted only after every entry parsed; an empty "adsinfo" array reaches
			// putImageView empty and fails there.
			handler.post(new Runnable() {
				@Override
				public void run() {

					putImageView(infoList);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			postFailure();
		}
		// Assigned on both paths; after a JSON error it holds only the entries parsed before the
		// error.
		adInfoLists = infoList;
	}

	/**
	 * Runs on the handler's thread. OM_TYPE_INSERTION, or a type that is still unresolved, adds
	 * nothing and reports neither success nor failure.
	 */
	protected void putImageView(List<AdInfo> infoList) {
		if (infoList == null || infoList.size() == 0) {
			postFailure();
		} else {
			switch (adType) {

			case OM_TYPE_BANNER:
				// Only the banner size is converted from dp; the MRECT sizes go to the layout
				// params as given.
				handleNormalAD(infoList, new AdSize(
						OMUtils.dipToPixel(320),
						OMUtils.dipToPixel(50)));
				break;
			case OM_TYPE_HORIZONTAL_MRECT:
				handleNormalAD(infoList, new AdSize(320, 250));
				break;

			case OM_TYPE_VERTICAL_MRECT:
				handleNormalAD(infoList, new AdSize(328, 512));
				break;
			case OM_TYPE_INTERSTITIAL:
				handleInterstitial(infoList, new AdSize(480, 700));
				break;
			case OM_TYPE_FULL_SCREEN:
				// Full-screen ads add no view here; the listener gets the first ad, and show can
				// then open it in OMAdActivity.
				handFullScreen(infoList, new AdSize(-1, -1));
				break;
			case OM_TYPE_INSERTION:
				break;
			case OM_TYPE_BIG_IMG:
				handCustomAd(infoList);
				break;
			case OM_TYPE_SEARCH_TEXT:
				handCustomAd(infoList);
				break;
			case OM_TYPE_ICON_TEXT:
				handCustomAd(infoList);
				break;
			}
		}
	}

	/**
	 * Adds no view and ignores size; only the first ad is reported.
	 */
	private void handleInterstitial(List<AdInfo> infoList, AdSize size) {
		onSuccess(infoList.subList(0, 1));
	}

	private void handleNormalAD(List<AdInfo> infoList, AdSize size) {
		// Shows only the first ad; any others are ignored.
		final AdInfo info = infoList.get(0);
		if (info.image != null) {

			ImageView imageView = new ImageView(getContext());
			imageView.setImageBitmap(info.image);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					size.width, size.height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageView.setLayoutParams(params);

			// A blank View with the same layout params is added after the image, so it sits on top
			// and takes the taps.
			View clickable = new View(mContext);
			clickable.setLayoutParams(params);
			clickable.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						handleClick(info);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			addView(imageView);
			addView(clickable);
			onSuccess(infoList.subList(0, 1));
		} else {
			// Already on the handler's thread here, so the listener is called directly rather than
			// posted.
			onFailed();
		}
	}

	private void handFullScreen(List<AdInfo> infoList, AdSize adSize) {
		onSuccess(infoList.subList(0, 1));
	}

	public void show(AdInfo info) {
		if (getContext() != null) {
			// The ad's fields travel to OMAdActivity in the intent extras filled by
			// buildAdinfoIntent.
			Intent intent = new Intent(getContext(), OMAdActivity.class);
			OMUtils.buildAdinfoIntent(info, intent);
			getContext().startActivity(intent);
		}
	}

	/**
	 * Chooses a layout by adPositionId, not adType; each branch adds its views and then reports
	 * the ads it used.
	 */
	private void handCustomAd(List<AdInfo> infoList) {
		switch (adPositionId) {
		case OM_POSITION_HOME_RECOMMEND:
		case OM_POSITION_APPDETAIL_RECOMMEND:

			View homeView = LayoutInflater.from(mContext).inflate(
					ResLayout.homeRecommend, null);
			View playCardRecommend_visual = homeView.findViewById(ResId.recommendHeader);
			PlayCardClusterViewContent ad = (PlayCardClusterViewContent) homeView
					.findViewById(ResId.recommendContent);

			playCardRecommend_visual.setOnClickListener(null);

			TextView playCardRecommend_visual_title = (TextView) playCardRecommend_visual
					.findViewById(ResId.recommendTitle);

			if (playCardRecommend_visual_title != null) {
				// The header text is adTitle for the home placement, which is null when the short
				// constructor was used, and a string resource for the detail placement.
				if (adPositionId == OMAdView.OM_POSITION_HOME_RECOMMEND) {
					playCardRecommend_visual_title.setText(adTitle);
				} else {
					playCardRecommend_visual_title.setText(getResources()
							.getString(StyleResIds.styleId));
				}
			}

			// The integer resource caps the number of cards. For example, with a cap of 4, six ads
			// report the first four, and two ads add and report only two cards.
			int firstSize = mContext.getResources().getInteger(
					ButtonResIds.firstButtonId);
			configApps(firstSize, infoList, mContext, ad,
					OMUtils.calculateSize(mContext));

			addView(homeView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			onSuccess(infoList.subList(0,
					infoList.size() < firstSize ? infoList.size() : firstSize));

			break;

		case OM_POSITION_HOME_CENTER_IMG:
		case OM_POSITION_HOME_IMAGE1:
		case OM_POSITION_HOME_IMAGE2:
		case OM_POSITION_HOME_IMAGE3:
		case OM_POSITION_HOME_IMAGE4:

			final AdInfo info_1 = infoList.get(0);
			RelativeLayout homeFeaturedImageView_relative = new RelativeLayout(
					mContext);
			// Uses this class's calculateSize: [2] is the screen width minus two card paddings and
			// [3] the matching height.
			int[] sizes_1 = calculateSize(mContext);

			ImageView cell_bg_image = new ImageView(mContext);
			ImageView playCardRecommend_card_img = new ImageView(mContext);
			if (info_1.adPositionId == OM_POSITION_HOME_CENTER_IMG) {
				playCardRecommend_card_img
						.setLayoutParams(new RelativeLayout.LayoutParams(
								sizes_1[2], sizes_1[3]));
				playCardRecommend_card_img.setImageBitmap(info_1.image);
				playCardRecommend_card_img
						.setScaleType(ImageView.ScaleType.FIT_XY);
				homeFeaturedImageView_relative.addView(playCardRecommend_card_img);

				cell_bg_image.setLayoutParams(new RelativeLayout.LayoutParams(
						sizes_1[2], sizes_1[3]));
				// The drawable frame is added after the ad image, so it covers it and is the view
				// that gets the click listener.
				cell_bg_image.setBackgroundResource(DrawableResIds.drawableId);
				cell_bg_image.setScaleType(ImageView.ScaleType.FIT_XY);
				homeFeaturedImageView_relative.addView(cell_bg_image);
			} else {
				playCardRecommend_card_img
						.setLayoutParams(new RelativeLayout.LayoutParams(
								sizes_1[2], sizes_1[3]));
				playCardRecommend_card_img.setImageBitmap(info_1.image);
				playCardRecommend_card_img
						.setScaleType(ImageView.ScaleType.FIT_XY);
				homeFeaturedImageView_relative.addView(playCardRecommend_card_img);

				cell_bg_image.setLayoutParams(new RelativeLayout.LayoutParams(
						sizes_1[2], sizes_1[3]));
				cell_bg_image.setBackgroundResource(DrawableResIds.drawableId);
				cell_bg_image.setScaleType(ImageView.ScaleType.FIT_XY);
				homeFeaturedImageView_relative.addView(cell_bg_image);
			}

			cell_bg_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						handleClick(info_1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			RelativeLayout.LayoutParams regularParams = new RelativeLayout.LayoutParams(
					-1, -2); // MATCH_PARENT, WRAP_CONTENT
			int PADDING = getResources().getDimensionPixelOffset(
					ResDimen.cardPadding);
			// The bottom edge never gets padding.
			if (isAddPadding) {
				homeFeaturedImageView_relative
						.setPadding(PADDING, PADDING, PADDING, 0);
			} else {
				homeFeaturedImageView_relative
						.setPadding(0, 0, 0, 0);
			}
			addView(homeFeaturedImageView_relative, regularParams);
			onSuccess(infoList.subList(0, 1));
			break;
		case OM_POSITION_APPDETAIL_RECOMMEND_FOR_YOU:

			// Indices 3 and 4 size the card, 5 is the square side of the image, and addItemView
			// and configApps use 6 as the side margin.
			final int[] sizes = OMUtils.calculateSize(mContext);

			RelativeLayout sheasrch_image_text_layout = (RelativeLayout) LayoutInflater
					.from(mContext).inflate(ResLayout.ratedAppCard, null);
			View ICTFRL = sheasrch_image_text_layout
					.findViewById(ResId.cardLayout);

			sheasrch_image_text_layout
					.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3],
							sizes[4]));
			final AdInfo adInfo = infoList.get(0);

			TextView sprgiftcdv_container_apps_gift_desc_name = (TextView) sheasrch_image_text_layout
					.findViewById(ResId.cardName);

			ImageView rc_image_card_preview_img = (ImageView) sheasrch_image_text_layout
					.findViewById(ResId.cardImage);
			sheasrch_image_text_layout
					.findViewById(ResId.cardNotification);
			RatingBar spbagcci_ratings_bar = (RatingBar) sheasrch_image_text_layout
					.findViewById(ResId.cardRatingBar);

			if (sheasrch_image_text_layout != null
					&& sheasrch_image_text_layout.getVisibility() == View.VISIBLE) {
				if (adInfo != null) {

					// 设置点击事件
					ICTFRL.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								handleClick(adInfo);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

					// 应用名称
					sprgiftcdv_container_apps_gift_desc_name
							.setText(adInfo.name);

					/** 评分 */
					spbagcci_ratings_bar.setNumStars(5);
					// The rating is fixed at 4.5 of 5 stars; AdInfo as parsed here carries no
					// rating.
					spbagcci_ratings_bar.setRating(4.5f);

					// 应用图片设置宽高和内容
					RelativeLayout.LayoutParams rc_image_card_preview_img_params = (RelativeLayout.LayoutParams) rc_image_card_preview_img
							.getLayoutParams();

					rc_image_card_preview_img_params.width = sizes[5];
					rc_image_card_preview_img_params.height = sizes[5];

					rc_image_card_preview_img
							.setLayoutParams(rc_image_card_preview_img_params);

					rc_image_card_preview_img.setImageBitmap(adInfo.image);

				}
			}
			LayoutParams parms = new LayoutParams(sizes[3], sizes[4]);
			addView(sheasrch_image_text_layout, parms);
			onSuccess(infoList.subList(0, 1));
			break;

		case OM_POSITION_SEARCH_RESULT_LIST:
			final AdInfo adinfo = infoList.get(0);
			View search_list_item = LayoutInflater.from(mContext).inflate(
					ResLayout.searchListItem, null);
			TextView admain_list_item_title = (TextView) search_list_item
					.findViewById(ResId.searchItemTitle);
			// Only the ad's name is shown; an empty ImageView is added with the same params after
			// the item.
			admain_list_item_title.setText(infoList.get(0).name);

			RelativeLayout.LayoutParams regular = new RelativeLayout.LayoutParams(
					-1, -2); // MATCH_PARENT, WRAP_CONTENT

			ImageView admain_list_item_actions = new ImageView(mContext);
			search_list_item
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							handleClick(adinfo);
						}
					});

			addView(search_list_item, regular);
			addView(admain_list_item_actions, regular);
			onSuccess(infoList.subList(0, 1));
			break;

		case OM_POSITION_NOT_FOUND:
			View view = LayoutInflater.from(mContext).inflate(
					ResLayout.recommendClusters, null);
			PlayCardClusterViewContent content_lefts = (PlayCardClusterViewContent) view
					.findViewById(ResId.leftContent);
			PlayCardClusterViewContent content_rights = (PlayCardClusterViewContent) view
					.findViewById(ResId.rightContent);
			// The first ids/2 ads go to the left column and the rest, up to ids, to the right.
			// With ids 5 and five ads, ads 0 and 1 go left and 2 to 4 go right; with ids 6 and
			// four ads, 0 to 2 go left and 3 right.
			int ids = getResources().getInteger(ButtonResIds.secondButtonId);

			for (int i = 0; i < ids; i++) {
				if (i < infoList.size()) {
					AdInfo info_RECOMMEND = infoList.get(i);
					if (i < ids / 2) {
						addItemView(content_lefts, info_RECOMMEND,
								OMUtils.calculateSize(mContext));
					} else {
						addItemView(content_rights, info_RECOMMEND,
								OMUtils.calculateSize(mContext));
					}
				}
			}
			addView(view, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			onSuccess(infoList.subList(0, infoList.size() < ids ? infoList.size() : ids));
			break;

		// The exit, launch and uninstall placements add no view and report only the first ad.
		case OM_POSITION_EXIST:
			handFullScreen(infoList, new AdSize(-1, -1));
			break;

		case OM_POSITION_LAUNCH:
			handFullScreen(infoList, new AdSize(-1, -1));
			break;

		case OM_POSITION_UNINSTALL:
			handFullScreen(infoList, new AdSize(-1, -1));

			break;
		case OM_POSITION_APPLIST1:
		case OM_POSITION_APPLIST2:

			final AdInfo list_infos = infoList.get(0);

			View ad_app_list = LayoutInflater.from(mContext).inflate(
					ResLayout.appListItem, null, false);

			ImageView item_image1 = (ImageView) ad_app_list
					.findViewById(ResId.appItemImage);
			TextView admain_app_item_name = (TextView) ad_app_list
					.findViewById(ResId.appItemName);
			TextView admain_app_item_desc = (TextView) ad_app_list
					.findViewById(ResId.appItemDesc);

			// Both typefaces are loaded from the app's assets under fonts/ every time this branch
			// runs.
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
					String.format("fonts/%s.ttf", "Roboto-Light"));

			admain_app_item_name.setTypeface(tf);
			admain_app_item_name.setText(list_infos.name);

			admain_app_item_desc.setTypeface(Typeface.createFromAsset(
					getContext().getAssets(),
					String.format("fonts/%s.ttf", "Roboto-Regular")));
			admain_app_item_desc.setText(list_infos.dev);
			item_image1.setImageBitmap(list_infos.image);

			ad_app_list.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						handleClick(list_infos);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			addView(ad_app_list, layoutParams);
			onSuccess(infoList.subList(0, 1));
			break;
		}
	}

	/**
	 * Inflates the unrated card layout. Each call sets the container's shared child width, height
	 * and margins again before adding the card.
	 */
	private void addItemView(PlayCardClusterViewContent content,
			AdInfo mAdInfo, int... sizes) {

		RelativeLayout sheasrch_image_text_layouts = (RelativeLayout) LayoutInflater
				.from(mContext).inflate(ResLayout.appCard, null);

		sheasrch_image_text_layouts
				.setLayoutParams(new RelativeLayout.LayoutParams(sizes[3],
						sizes[4]));

		TextView sprgiftcdv_container_apps_gift_desc_name = (TextView) sheasrch_image_text_layouts
				.findViewById(ResId.cardName);

		ImageView rc_image_card_preview_img = (ImageView) sheasrch_image_text_layouts
				.findViewById(ResId.cardImage);

		if (sheasrch_image_text_layouts != null
				&& sheasrch_image_text_layouts.getVisibility() == View.VISIBLE) {
			if (mAdInfo != null) {

				// 设置点击事件
				View spbagcci_layout = sheasrch_image_text_layouts
						.findViewById(ResId.cardLayout);
				final AdInfo mAdInfo2 = mAdInfo;
				spbagcci_layout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handleClick(mAdInfo2);
					}
				});

				// 应用名称
				sprgiftcdv_container_apps_gift_desc_name
						.setText(mAdInfo.name);

				// 应用图片设置宽高和内容
				RelativeLayout.LayoutParams rc_image_card_preview_img_params = (RelativeLayout.LayoutParams) rc_image_card_preview_img
						.getLayoutParams();

				rc_image_card_preview_img_params.width = sizes[5];
				rc_image_card_preview_img_params.height = sizes[5];

				rc_image_card_preview_img
						.setLayoutParams(rc_image_card_preview_img_params);

				rc_image_card_preview_img.setImageBitmap(mAdInfo.image);

			}
		}
		content.setMutileDuplicateChildMargin(sizes[6], 0, sizes[6], 0);
		content.setMutileDuplicateChildWidth(sizes[3]);
		content.setMutileDuplicateChildHeight(sizes[4]);

		content.addView(sheasrch_image_text_layouts);
	}

	/**
	 * Inflates length cards, but only those with an ad behind them are added to content. The extra
	 * ones are marked INVISIBLE and then discarded.
	 */
	private void configApps(final int length, List<AdInfo> adInfos,
			Context context, PlayCardClusterViewContent content, int... sizes) {

		if (adInfos != null && !adInfos.isEmpty()) {

			for (int i = 0; i < length; i++) {

				RelativeLayout sheasrch_image_text_layouts = (RelativeLayout) LayoutInflater
						.from(context).inflate(ResLayout.ratedAppCard,
								null);

				View ICTFRL = sheasrch_image_text_layouts
						.findViewById(ResId.cardLayout);

				sheasrch_image_text_layouts
						.setLayoutParams(new RelativeLayout.LayoutParams(
								sizes[3], sizes[4]));

				if (i < adInfos.size()) {

					sheasrch_image_text_layouts.setVisibility(View.VISIBLE);
					AdInfo infos = adInfos.get(i);

					TextView sprgiftcdv_container_apps_gift_desc_name = (TextView) sheasrch_image_text_layouts
							.findViewById(ResId.cardName);

					ImageView rc_image_card_preview_img = (ImageView) sheasrch_image_text_layouts
							.findViewById(ResId.cardImage);
					sheasrch_image_text_layouts
							.findViewById(ResId.cardNotification);
					RatingBar spbagcci_ratings_bar = (RatingBar) sheasrch_image_text_layouts
							.findViewById(ResId.cardRatingBar);

					// Always true here, because the card was made VISIBLE just above.
					if (sheasrch_image_text_layouts != null
							&& sheasrch_image_text_layouts.getVisibility() == View.VISIBLE) {
						if (infos != null) {

							// 设置点击事件
							final AdInfo info2 = infos;
							ICTFRL.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										handleClick(info2);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

							// 应用名称
							sprgiftcdv_container_apps_gift_desc_name
									.setText(infos.name);

							/** 评分 */
							spbagcci_ratings_bar.setNumStars(5);
							spbagcci_ratings_bar.setRating(4.5f);

							// 应用图片设置宽高和内容
							RelativeLayout.LayoutParams rc_image_card_preview_img_params = (RelativeLayout.LayoutParams) rc_image_card_preview_img
									.getLayoutParams();

							rc_image_card_preview_img_params.width = sizes[5];
							rc_image_card_preview_img_params.height = sizes[5];

							rc_image_card_preview_img
									.setLayoutParams(rc_image_card_preview_img_params);

							rc_image_card_preview_img
									.setImageBitmap(infos.image);

						}
					}
					content.setMutileDuplicateChildMargin(sizes[6], 0, sizes[6], 0);
					content.setMutileDuplicateChildWidth(sizes[3]);
					content.setMutileDuplicateChildHeight(sizes[4]);
		
					content.addView(sheasrch_image_text_layouts);

				} else {
					sheasrch_image_text_layouts.setVisibility(View.INVISIBLE);
				}

			}
		}

	}

	/**
	 * Uses a 344:168 card ratio. [0] is the width for the card-height dimension, [1] is that
	 * height, [2] is the screen width minus two paddings, and [3] is the height for that width.
	 * For example, a width of 1080 with padding 16 gives [2]=1048 and [3]=1048*168/344=511,
	 * truncated by integer division.
	 */
	public static int[] calculateSize(Context context) {

		Resources resources = context.getResources();
		int width = resources.getDisplayMetrics().widthPixels;
		width -= resources.getDimensionPixelSize(ResDimen.cardPadding) * 2;

		int height = resources.getDimensionPixelSize(ResDimen.cardHeight);

		return new int[] { height * 344 / 168, height,
				width, width * 168 / 344 };

	}

	protected void handleClick(AdInfo mInfo) {
		String url = mInfo.openUrl;
		// The listener hears about the click before any navigation starts.
		if (adListener != null) {
			adListener.onClicked(this, mInfo);
		}
		switch (mInfo.openType) {
		case OPEN_TYPE_MARKET_DOWNLOAD:
			OMUtils.openMarketDetail(getContext(), url, null, null, mInfo);
			break;
		case OPEN_TYPE_MARKET_DETAIL:
			OMUtils.openMarketDetail(getContext(), url, null, null, mInfo);
			break;
		case OPEN_TYPE_BROWSER:
			OMUtils.openUrl(getContext(), url);
			break;
		// Passes an explicit package and activity to the helper, where the other market types pass
		// null.
		case OPEN_TYPE_GOOGLE_MARKET_DETAIL:
			OMUtils.openMarketDetail(getContext(), url,
					"com.android.vending",
					"com.android.vending.AssetBrowserActivity", mInfo);
			break;
		// Also covers an openType of 0, which is what a missing or unmatched value becomes.
		default:
			OMUtils.openUrl(getContext(), DEFAULT_OPEN_URL);
			break;
		}
	}

	/**
	 * Returns -1 when the text is not JSON, lacks an integer "result", or is null.
	 */
	private int parseAdResultStatus(String str) {
		int result = -1;
		try {
			JSONObject json = new JSONObject(str);
			result = json.getInt("result");
		} catch (JSONException e) {
		} catch (final NullPointerException e) {
		}
		return result;
	}
}
