/*
 * A RelativeLayout that hosts ads from several platforms in rotation. Construction schedules a
 * ConfigFetchTask on a one-thread scheduler. That task and AdRotateTask pick the next ration there
 * and post a RationLoadTask to the handler, which builds an adapter for it. Views reach the screen
 * through displayAdView, and rotateAdDelayed queues the next turn after turnsAds seconds. The
 * visible and loading flags, shared with those tasks, stop the loop while the window is hidden and
 * restart it when the window shows again.
 */
package com.beldavia.ads.aggregationads.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.beldavia.ads.aggregationads.adapters.AdWhirlAdapter;
import com.beldavia.ads.aggregationads.util.Logger;
import com.beldavia.ads.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdViewLayout extends RelativeLayout {

    private static final String TAG = "1Mobile_Aggregation_AD";

    /**
     * Bound to the looper of the thread that constructs the layout. Tasks post RationLoadTask
     * here, so adapters are built on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Moves on to the next ration when a load takes too long; the adapters cancel it once their
     * ad is shown.
     */
    public final TimerTask loadTimeout = new TimerTask() {
        @Override
        public void run() {
            rotateAd();
        }
    };

    // 创建定时任务线程池
    public final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    {
        // Its thread ends once no task is queued and starts again with the next one, so a layout
        // that is gone leaves no thread behind.
        scheduler.setKeepAliveTime(1, TimeUnit.SECONDS);
        scheduler.allowCoreThreadTimeOut(true);
    }

    public WeakReference<Activity> activityRef;

    /**
     * Points at this layout itself, and displayAdView puts the ads into it.
     */
    public WeakReference<RelativeLayout> containerRef;

    /**
     * The ration being loaded. It becomes displayedRation once its view is shown.
     */
    public com.beldavia.ads.aggregationads.config.Ration nextRation;

    /**
     * The ration whose view is on screen. Click reporting reads its adPlatId.
     */
    public com.beldavia.ads.aggregationads.config.Ration displayedRation;

    /**
     * When non-null, becoming visible again rotates at once instead of fetching the config again.
     */
    public com.beldavia.ads.aggregationads.config.AdConfig adConfig;

    public AdConfigManager adConfigManager;

    public AdWhirlInterface adWhirlInterface;

    // 广告主键
    private String adKey;

    public final String getAdKey() {
    	return this.adKey;
    }

    /**
     * Returns the text after the first dash of the key, up to any second dash, or null. Example:
     * "k-100006" gives "100006".
     */
    public final String getAdSlotSuffix() {
        if(this.adKey.contains("-")) {
            String[] adKeySplit = this.adKey.split("-");
            if(adKeySplit.length > 1) {
                return adKeySplit[1];
            }
        }
        return null;
    }

    // 广告位id
    private int slotId;

    public final int getSlotId() {
        return this.slotId;
    }

    public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
        this.adWhirlInterface = adWhirlInterface;
    }

    // 最大宽度
    private int maxWidth;
    // 最大高度
    private int maxHeight;

    /**
     * 广告标题
     */
    private String adTitle;

    /**
     * 广告当前状态
     */
    boolean visible;
    /**
     * 广告正在请求状态
     */
    boolean loading;

    /**
     * 当前显示的广告
     */
    AdWhirlAdapter currentAdapter;

    /**
     * 当前准备显示的广告
     */
    AdWhirlAdapter nextAdapter;

    /**
     * OmDate 监听器
     */
    private AdStateListener adStateListener;

    /**
     * 标记位.
     */
    private boolean enabled = true;

    /**
     * Uses 200001 both as the slot id and as the argument passed to ConfigFetchTask.
     */
    public AdViewLayout(Activity activity, String adKey) {
        super(activity);

        int adType = 200001;

        init(activity, adKey, adType);

        this.slotId = adType;
    }

    /**
     * Appends "-adType" to the key only for the listed types, and any other type leaves the key
     * unchanged. Example: key "k" with 100006 becomes "k-100006", so AdConfigManager later reads
     * slotSuffix "100006".
     */
    public AdViewLayout(Activity activity, String adKey, int adType, int slotId) {
        super(activity);

        // 单独使用原生广告时，AdKey拼接广告类型的字符串
        if (adType > 0) {

            boolean validAdtype = adType == 100006 || adType == 100005 ||

                    adType == 1000041 || adType == 1000042 ||

                    adType == 100003 || adType == 1000011 || adType == 1000012

                    || adType == 1000013 || adType == 1000014 || adType == 100002 ||

                    adType == 100007 ||

                    adType == 100008 || adType == 100009 || adType == 100010

                    || adType == 100011

                    ;

            // 支持自定义拼接key的广告类型，如：原生广告 - 100006;FullScreenAd - 100005;

            if (validAdtype) {

                adKey += "-" + adType;

            }

        }

        // slotId is passed to init directly, so storing the field afterwards does not change the
        // fetch that init scheduled.
        init(activity, adKey, slotId);

        this.slotId = slotId;
    }

    /**
     * Used when the layout is inflated from XML. The context must be an Activity, and the key
     * comes from the manifest meta-data.
     */
    public AdViewLayout(Context context, AttributeSet attrs, int slotId) {
        super(context, attrs);

        String adKey = readKeyFromMetadata(context);

        this.slotId = slotId;

        init((Activity) context, adKey, slotId);

    }

    /**
     * 设置OmDate 监听对象.
     */
    public void setOmDateLister(AdStateListener onDateLister) {
        this.adStateListener = onDateLister;
    }

    public void setMaxWidth(int width) {
        this.maxWidth = width;
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    /**
     * 获取广告标题
     */
    public final String getAdTitle() {
        return adTitle;
    }

    /**
     * 设置广告标题
     */
    public void setAdTitle(String title) {
        this.adTitle = title;
    }

    /**
     * 广告标记位.
     */
    public final boolean isAdEnabled() {
        return enabled;
    }

    /**
     * Looks up ADWHIRL_KEY in the meta-data of the activity whose class matches the context. It
     * tries the application's meta-data only when that activity has no meta-data bundle at all. It
     * returns null when neither source has the key or the activity is not registered.
     */
    private static String readKeyFromMetadata(Context context){
        String adKey = null;
        String packageName = context.getPackageName();
        String name = context.getClass().getName();
        PackageManager pm = context.getPackageManager();
        try {
            ActivityInfo ai = pm.getActivityInfo(new ComponentName(packageName, name),
                PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                adKey = metaData.getString("ADWHIRL_KEY");
            } else {
                ApplicationInfo appi = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
                metaData = appi.metaData;
                if (metaData != null) {
                    adKey = metaData.getString("ADWHIRL_KEY");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return adKey;
    }

    /**
     * Resets state and queues the first config fetch at once. visible and loading start true, so
     * onWindowVisibilityChanged does not queue a second fetch.
     */
    private void init(Activity activity, String adKey, int slotId) {
        Logger.setTag(TAG);

        activityRef = new WeakReference<Activity>(activity);

        containerRef = new WeakReference<RelativeLayout>(this);

        this.adKey = adKey;
        visible = true;
        loading = true;

        // 开启一个请求创意配置信息定时任务
        scheduler.schedule(new ConfigFetchTask(this, adKey, slotId), 0, TimeUnit.SECONDS);

        this.setHorizontalScrollBarEnabled(false);

        this.setVerticalScrollBarEnabled(false);

        // 0 means no cap in onMeasure.
        maxWidth = 0;
        maxHeight = 0;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            // A requested size larger than the cap is replaced by an AT_MOST cap. Example: a
            // parent offering 480 with maxWidth 320 is measured against at most 320.
            int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
            if (maxWidth > 0 && requestedWidth > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        maxWidth, MeasureSpec.AT_MOST);
            }
            int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (maxHeight > 0 && requestedHeight > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        maxHeight, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } catch (Exception e) {
            e.printStackTrace();

            // A failed measure shrinks the view to 0x0 and hides it instead of letting the
            // exception escape.
            setMeasuredDimension(0, 0);

            setVisibility(GONE);
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // loading guards against a second loop. It is cleared only by a task that found the layout
        // hidden, so coming back into view restarts the rotation once.
        if (visibility == VISIBLE) {
            visible = true;
            if (!loading) {
                loading = true;

                if (adConfig != null) {
                    // 已有广告配置时直接轮训广告
                    rotateAd();
                }
                else {
                    // 开启一个请求创意配置信息定时任务
                    scheduler.schedule(new ConfigFetchTask(this, adKey, slotId), 0, TimeUnit.SECONDS);
                }
            }
        } else {
            // Tasks already queued see this flag and end the loop by clearing loading.
            visible = false;
        }
    }

    /**
     * 广告轮训.
     */
    public final void rotateAd() {

        // 开启一个轮训广告定时任务
        scheduler.schedule(new AdRotateTask(this), 0, TimeUnit.SECONDS);

    }

    /**
     * 延迟广告轮训.
     */
    public final void rotateAdDelayed() {

        // 开启一个轮训广告定时任务
        scheduler.schedule(new AdRotateTask(this), AdConfigManager.turnsAds, TimeUnit.SECONDS);

    }

    /**
     * 展示广告
     */
    public final void displayAdView(ViewGroup adView) {
        // Changes views, so it must run on the handler's thread; DisplayAdTask wraps it for
        // posting there.
        RelativeLayout container = containerRef.get();
        if (container != null) {

            if (container.getChildCount() > 0) {
                View child = container.getChildAt(0);
                // A previous com.facebook.ads AdView is destroyed before it is removed so that it
                // releases its resources. Only the first child is checked.
                if (child instanceof AdView) {
                    try {
                        AdView fbAdView = (AdView) child;
                        fbAdView.destroy();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            container.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(adView, params);

            // 展示广告时广告状态的回调
            if (adStateListener != null) {
                adStateListener.onAdDisplayed();
            }

            // The ration is recorded only after its view is attached, so click reporting matches
            // what is on screen.
            this.displayedRation = this.nextRation;

        }
    }

    /**
     * Moves on to the next ration after a failed load. A null rationIterator means no config has
     * been loaded, which counts as no ration left and triggers onAdFailed. The load itself is
     * posted to the handler.
     */
    public final void fetchNextRation() {

        this.nextRation = (adConfigManager.rationIterator == null) ? null : adConfigManager.getNextRation();

        Log.d("AdViewLayout", "Current ration:" + (nextRation == null ? "null" : nextRation.name));

        if (nextRation != null) {

            handler.post(new RationLoadTask(this));

        } else {

            if (adStateListener != null) {
                adStateListener.onAdFailed();
            }

        }

    }

    /**
     * Reports a click on touch-down only for displayed platforms 2 and 3. It returns false in
     * every case, so the ad view below still receives the touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(displayedRation != null) {
                    int result = Integer.valueOf(this.displayedRation.adPlatId);
                    switch (result) {
                        case 2:
                            StatisticsManager.getInstance(getContext()).reportClick(getContext(), "200001",
                                    "320*50",
                                    String.valueOf(result), null, null);

                            break;

                        case 3:
                            StatisticsManager.getInstance(getContext()).reportClick(getContext(), "200001",
                                    "320*50",
                                    String.valueOf(result), null, null);

                            break;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return false;
    }

}
