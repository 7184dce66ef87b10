/*
 * Shows a launch screen that leads either to a first-run guide, to a configured splash image or to
 * a native Facebook ad, and then hands off to MainActivity. onCreate shows the guide on a first
 * open with a wide enough screen. It shows the splash on the first launch in this process and the
 * ad otherwise. On the splash path SplashConfigThread is started, and handleSplashConfig takes the
 * SplashConfig carried in a Message. It then shows a cached image or falls back to showFacebookAd.
 * showFacebookAd arms timeoutTask on handler, onNativeAdLoaded restarts it once the ad arrives,
 * and onDestroy clears both handlers.
 */
package me.om.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.beldavia.ads.aggregationads.core.AdConfigManager;
import com.beldavia.ads.aggregationads.config.Ration;
import me.beldavia.utility.BeldaViaUtils;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.SplashConfigProto;

public class LaunchActivity extends Activity {
    private SharedPreferences prefs;

    ImageView splashImage;
    ImageButton splashButton;
    int linkType;
    String link, title;
    private String image;
    /**
     * Milliseconds timeoutTask waits after it is posted. It starts at 4000, is replaced by the
     * splash config's delay once a config with an image arrives, and is set to 10000 by
     * extendDelay.
     */
    int delay = 4000;
    Handler handler = new Handler();
    NativeAd nativeAd;
    /**
     * Static, so it lives for the whole process rather than one activity. A value of 0 means the
     * splash has not been shown yet in this process, and onCreate stores the current time when it
     * shows the splash.
     */
    private static long lastShownTime = 0;

    /**
     * Called with the ad that finished loading. An ad other than the current nativeAd sends the
     * user straight to the app. For the current one it restarts timeoutTask so the ad stays up a
     * full delay from now, hides the progress view, fills the title, social context and body
     * views, sizes the cover image and registers the ad group view for clicks.
     */
    static void onNativeAdLoaded(LaunchActivity activity, Ad ad) {
        if (ad != activity.nativeAd) {
            activity.openMainScreen();
        } else if (activity.handler != null && activity.timeoutTask != null) {
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.handler.postDelayed(activity.timeoutTask, activity.delay);
            activity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            String adTitle = activity.nativeAd.getAdTitle();
            NativeAd.Image coverImage = activity.nativeAd.getAdCoverImage();
            NativeAd.Image icon = activity.nativeAd.getAdIcon();
            String socialContext = activity.nativeAd.getAdSocialContext();
            activity.nativeAd.getAdCallToAction();
            String adBody = activity.nativeAd.getAdBody();
            activity.nativeAd.getAdStarRating();
            ImageView imageView = (ImageView) activity.findViewById(R.id.image);
            ImageView iconView = (ImageView) activity.findViewById(R.id.icon);
            TextView nameView = (TextView) activity.findViewById(R.id.name);
            TextView websiteView = (TextView) activity.findViewById(R.id.website);
            TextView contentView = (TextView) activity.findViewById(R.id.content);
            imageView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            websiteView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            nameView.setText(adTitle);
            websiteView.setText(socialContext);
            contentView.setText(adBody);
            int[] screenSize = BeldaViaUtils.getScreenSize(activity);
            // extra width (in tenths of the screen) so the cover image reaches past both screen edges
            float extra = activity.getResources().getInteger(R.integer.fb_splash_image_width_extra) / 10.0F;
            // For example, a 720 px wide screen with the integer at 2 gives extra 0.2, width 864
            // and margin 72; the negative margins set below push the image 72 px past each edge.
            int width = (int) (screenSize[0] * (1.0F + extra));
            // Keeps the cover's aspect ratio in integer math, multiplying before dividing: a 1200
            // x 628 cover at width 864 gives 542592 / 1200 = 452.
            int height = coverImage.getHeight() * width / coverImage.getWidth();
            int margin = (int) (screenSize[0] * (extra / 2.0F));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.setMargins(-margin, 0, -margin, 0);
            imageView.setLayoutParams(layoutParams);
            d_2 displayOptions = new e_2().a(0).a(false).b(true).b().a().d();
            f_2.a().a(coverImage.getUrl(), imageView, displayOptions);
            f_2.a().a(icon.getUrl(), iconView, displayOptions);
            activity.nativeAd.registerViewForInteraction(activity.findViewById(R.id.ad_group));
        }
    }

    /**
     * Sets the timeout to 10000 ms and returns that value, so any later posting of timeoutTask
     * with delay, such as the restart in onNativeAdLoaded, waits 10 s.
     */
    static int extendDelay(LaunchActivity activity) {
        activity.delay = 10000;
        return 10000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences("BELDAVIA", 0);
        int screenWidth = BeldaViaUtils.getScreenSize(this)[0];
        // A missing FIRST_OPEN_MOBILE_MARKET reads as 0, so the guide opens on a first run, but
        // only on screens at least 480 px wide; narrower screens skip it.
        if (prefs.getInt("FIRST_OPEN_MOBILE_MARKET", 0) == 0 && screenWidth >= 480) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else if (lastShownTime == 0) {
            setContentView(R.layout.splash);

            splashButton = (ImageButton) findViewById(R.id.splash_button);
            splashImage = (ImageView) findViewById(R.id.img);
            splashButton.setOnClickListener(new LaunchFeaturedClickListener(this));
            SplashConfigThread splashConfigThread = new SplashConfigThread(this);
            splashConfigThread.start();
            lastShownTime = System.currentTimeMillis();
        } else {
            showFacebookAd();
        }
    }

    /**
     * MainActivity is started only while its running flag is false, so an open main screen is not
     * stacked a second time; this activity finishes in either case.
     */
    final void openMainScreen() {
        if (!MainActivity.running) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * A null config or an empty image falls back to the ad. Otherwise link, title and delay are
     * stored, and the new delay then also governs the ad timeout if the fallback is taken. The
     * image is shown only if the entry found for it exists and its length equals the configured
     * size, so a partial or stale file also leads to the ad.
     */
    public final void handleSplashConfig(Message msg) {
        SplashConfigProto.SplashConfig config = (SplashConfigProto.SplashConfig) msg.obj;
        if (config == null || TextUtils.isEmpty(config.getImage())) {
            showFacebookAd();
        } else {
            image = config.getImage();
            linkType = config.getLinkType();
            link = config.getLink();
            title = config.getTitle();
            delay = config.getDelay();
            long l = 0;
            if (!TextUtils.isEmpty(config.getImageSize())) {
                l = Long.parseLong(config.getImageSize());
            }
            f_2 imageLoader = f_2.a();
            imageLoader.g();

            if (TextUtils.isEmpty(image) || !imageLoader.d().a(image).exists()
                    || imageLoader.d().a(image).length() != l) {
                showFacebookAd();
            } else {
                d_2 displayOptions = new e_2().a(false).b(true).b().a().d();
                imageLoader.a(image, splashImage, displayOptions, new LaunchImageLoadingListener(this));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // splashImage is set only on the splash path, so leaving the splash ends it, while on the
        // ad path the activity survives a pause.
        if (splashImage != null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops queued message 0 and the pending timeoutTask so neither runs on a destroyed
        // activity. The handlers are then nulled, which onNativeAdLoaded checks.
        messageHandler.removeMessages(0);
        messageHandler = null;
        handler.removeCallbacks(timeoutTask);
        handler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back destroys any loaded ad and goes straight to the app, consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nativeAd != null)
                nativeAd.destroy();
            openMainScreen();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Field initializers run during construction, before onCreate, so both objects exist by the
     * time onCreate or showFacebookAd needs them.
     */
    Runnable timeoutTask = new LaunchProceedRunnable(this);
    Handler messageHandler = new LaunchHandler(this);

    /**
     * Without a network it opens the app at once. Otherwise it walks the rations in order and uses
     * the first whose adPlatId parses to 9 and whose key4 is non-empty. For that ration it
     * switches to the ad layout, loads a NativeAd with key4 as its id and posts timeoutTask after
     * delay ms. Non-numeric ids are logged and skipped; no match, or a null or empty list, opens
     * the app.
     */
    private void showFacebookAd() {
        if (!BeldaViaUtils.isNetworkAvailable(this)) {
            openMainScreen();
            return;
        }

        List<Ration> rationList = AdConfigManager.loadRations(this, "YOUR_ADS_APP_KEY", null);
        if (rationList != null && rationList.size() > 0) {
            for (Ration ration : rationList) {
                try {
                    int platId = Integer.parseInt(ration.adPlatId);
                    if (9 == platId) {
                        if (!TextUtils.isEmpty(ration.key4)) {
                            String appId = ration.key4;
                            setContentView(R.layout.splash_facebook_ad2);
                            nativeAd = new NativeAd(this, appId);
                            nativeAd.setAdListener(new LaunchAdListener(this));
                            nativeAd.loadAd();
                            handler.postDelayed(timeoutTask, delay);
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        openMainScreen();
    }
}
