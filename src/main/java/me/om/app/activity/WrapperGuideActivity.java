/*
 * Shows an animated intro that offers a set of apps for download. onCreate binds the views and
 * starts a GuideLoadTask. The static helpers take the activity as a parameter so that listener and
 * task classes can start the cloud, fire and download-button animations, launch the rocket, hide
 * controls or reload. startDownloads then downloads each listed app that is not installed and
 * moves on to MyAppsDownloadActivity. The reload layout serves as both the loading view and the
 * network-error view.
 */
package me.om.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.ax.service.SyncService;
import me.beldavia.protobuf.AppDetailsProto.AppDetails;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;

public class WrapperGuideActivity extends ContainerActivity {

	TextView skipView;
	RelativeLayout rootLayout;
	ImageView downloadButton;
	ImageView fireImage;
	GuideLoadTask detailsTask;
	/**
	 * Read by startDownloads; a null or empty list makes that method do nothing.
	 */
	List<AppDetails> appDetailsList;
	/**
	 * Pixel size taken from the app list icon dimension and used for both width and height in
	 * loadIcon.
	 */
	private int iconSize;
	
	View managerGroup;
	View actionBar;
	TextView appNameView;
	ImageView appIconView;
	RelativeLayout downloadLayout;
	
	/**
	 * The animation fields stay null until startGuideAnimations or startSpeedAnimations load them,
	 * which is why cancelAnimations checks each one.
	 */
	Animation cloudDelayAnim;
	Animation cloudAnim;
	Animation rocketAnim;
	Animation fireAnim;
	
	Animation cloudDelaySpeedAnim;
	Animation cloudSpeedAnim;
	
	Animation downloadMoveAnim;
	
	ImageView cloudIcon1;
	ImageView cloudIcon2;
	ImageView cloudIcon3;
	Animation cloudDelayRightAnim;
	Animation cloudDelayRightSpeedAnim;
	View redFlag;

	static void showActionBar(WrapperGuideActivity activity) {
		activity.actionBar.setVisibility(View.VISIBLE);
	}

	static void hideSkipAndDownloadButton(WrapperGuideActivity activity) {
		activity.skipView.setVisibility(View.GONE);
		activity.skipView.setOnClickListener(null);
		activity.downloadButton.setVisibility(View.GONE);
		activity.downloadButton.clearAnimation();
	}

	// Moves the download layout towards the manager group, then plays the point animation
	static void launchRocket(WrapperGuideActivity activity) {
		activity.rocketAnim = AnimationUtils.loadAnimation(activity, R.anim.rocket_launch);
		// Offsets are in pixels, taken from current layout positions. With managerGroup left 600
		// and width 100, and downloadLayout left 100 and width 200: 600 - 100 - 80 + 100 = 520.
		// With managerGroup top 50 and downloadLayout top 800 and height 300: 50 - 800 - 120 =
		// -870, an upward move. Width times 2 is divided by 5 in integer math, so a width of 201
		// gives 80.
		int offsetX = activity.managerGroup.getLeft() - activity.downloadLayout.getLeft()
				- activity.downloadLayout.getWidth() * 2 / 5 + activity.managerGroup.getWidth();
		int offsetY = activity.managerGroup.getTop() - activity.downloadLayout.getTop()
				- activity.downloadLayout.getHeight() * 2 / 5;
		TranslateAnimation moveX = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, offsetX,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		TranslateAnimation moveY = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, offsetY);
		// Both moves wait 500 ms and last 500 ms, and only the horizontal one is given the
		// accelerate interpolator. AnimationSet(false) lets each child keep its own interpolator.
		moveX.setStartOffset(500L);
		moveX.setDuration(500L);
		moveX.setInterpolator(activity, android.R.anim.accelerate_interpolator);
		moveY.setStartOffset(500L);
		moveY.setDuration(500L);
		AnimationSet launchSet = new AnimationSet(false);
		launchSet.addAnimation(activity.rocketAnim);
		launchSet.addAnimation(moveX);
		launchSet.addAnimation(moveY);
		activity.downloadLayout.startAnimation(launchSet);
		Animation pointAnim = AnimationUtils.loadAnimation(activity, R.anim.point_wrickle);
		// RocketLaunchListener is given pointAnim and listens to the launch set, while
		// GuideEndAnimListener listens to the point animation.
		launchSet.setAnimationListener(new RocketLaunchListener(activity, pointAnim));
		pointAnim.setAnimationListener(new GuideEndAnimListener(activity));
	}

	static void cancelAnimations(WrapperGuideActivity activity) {
		if (activity.downloadMoveAnim != null) {
			activity.downloadMoveAnim.cancel();
		}
		if (activity.fireAnim != null) {
			activity.fireAnim.cancel();
		}
		if (activity.cloudAnim != null) {
			activity.cloudAnim.cancel();
		}
		if (activity.cloudDelayAnim != null) {
			activity.cloudDelayAnim.cancel();
		}
		if (activity.cloudDelayRightAnim != null) {
			activity.cloudDelayRightAnim.cancel();
		}
		if (activity.cloudSpeedAnim != null) {
			activity.cloudSpeedAnim.cancel();
		}
		if (activity.cloudDelaySpeedAnim != null) {
			activity.cloudDelaySpeedAnim.cancel();
		}
		if (activity.cloudDelayRightSpeedAnim != null) {
			activity.cloudDelayRightSpeedAnim.cancel();
		}
	}

	/**
	 * Each cloud icon gets its own animation and listener: icon1 the plain cloud, icon2 the
	 * right-delayed one and icon3 the delayed one. The cloud icon fields are looked up here, so
	 * startSpeedAnimations depends on this having run.
	 */
	static void startGuideAnimations(WrapperGuideActivity activity) {
		activity.downloadMoveAnim = AnimationUtils.loadAnimation(activity, R.anim.download_btn_move);
		activity.downloadButton.setVisibility(View.VISIBLE);
		activity.downloadButton.startAnimation(activity.downloadMoveAnim);

		activity.cloudAnim = AnimationUtils.loadAnimation(activity, R.anim.cloud);
		activity.cloudAnim.setAnimationListener(new GuideFirstAnimListener(activity));
		activity.cloudDelayAnim = AnimationUtils.loadAnimation(activity, R.anim.cloud_delay);
		activity.cloudDelayAnim.setAnimationListener(new GuideSecondAnimListener(activity));
		activity.cloudDelayRightAnim = AnimationUtils.loadAnimation(activity, R.anim.cloud_delay_right);
		activity.cloudDelayRightAnim.setAnimationListener(new GuideThirdAnimListener(activity));

		activity.cloudIcon1 = (ImageView) activity.findViewById(R.id.clouds_icon1);
		activity.cloudIcon2 = (ImageView) activity.findViewById(R.id.clouds_icon2);
		activity.cloudIcon3 = (ImageView) activity.findViewById(R.id.clouds_icon3);
		activity.cloudIcon1.startAnimation(activity.cloudAnim);
		activity.cloudIcon2.startAnimation(activity.cloudDelayRightAnim);
		activity.cloudIcon3.startAnimation(activity.cloudDelayAnim);

		activity.fireAnim = AnimationUtils.loadAnimation(activity, R.anim.fire);
		activity.fireImage.startAnimation(activity.fireAnim);
	}

	static void reloadDetails(WrapperGuideActivity activity) {
		// Cancelling the previous task first means only the newest task is held, and that is the
		// one onDestroy cancels.
		if (activity.detailsTask != null) {
			activity.detailsTask.cancel();
		}
		activity.detailsTask = new GuideLoadTask(activity);
		activity.detailsTask.executeInParallel(new Void[0]);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setContentView must come before every findViewById below. initReloadView runs before the
		// task starts, so the loading indicator is visible while details load.
		setContentView(R.layout.wrapper_download);
		
		initReloadView();
		
		iconSize = getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);

		rootLayout = (RelativeLayout) findViewById(R.id.root_container);
		
		downloadLayout  = (RelativeLayout) findViewById(R.id.download_layout);
	   
		actionBar = findViewById(R.id.action_bar);
		actionBar.setBackgroundResource(R.color.theme_color_grey);

		fireImage = (ImageView) findViewById(R.id.fire_img);
		downloadButton = (ImageView) findViewById(R.id.download_btn);
		skipView = (TextView) findViewById(R.id.skip_act);
		
		appIconView = (ImageView) findViewById(R.id.app_icon);
		appNameView = (TextView) findViewById(R.id.app_name);
		
		managerGroup = findViewById(R.id.manager_group);
		
		redFlag = findViewById(R.id.red_flag);
		// INVISIBLE keeps the flag's space in the layout; startDownloads also sets it back to
		// INVISIBLE when an app is already installed.
		redFlag.setVisibility(View.INVISIBLE);
		
		rootLayout.setOnClickListener(new GuideDownloadClickListener(WrapperGuideActivity.this));
		skipView.setOnClickListener(new GuideSkipClickListener(WrapperGuideActivity.this));

		AnalyticsLogger.trackView(this, "intro");

		detailsTask = new GuideLoadTask(this);
		detailsTask.executeInParallel(new Void[0]);
	
	}

	/**
	 * Precondition: startGuideAnimations has run, because the slow cloud animations and the icon
	 * views are used here without null checks. Each icon switches to the speed variant of its own
	 * animation.
	 */
	protected final void startSpeedAnimations() {
		cloudSpeedAnim = AnimationUtils.loadAnimation(this, R.anim.cloud_speed);
		cloudDelaySpeedAnim = AnimationUtils.loadAnimation(this, R.anim.cloud_delay_speed);
		cloudDelayRightSpeedAnim = AnimationUtils.loadAnimation(this, R.anim.cloud_delay_right_speed);
		
		
		cloudAnim.cancel();
		cloudDelayAnim.cancel();
		cloudDelayRightAnim.cancel();
		
		cloudIcon1.startAnimation(cloudSpeedAnim);
		cloudIcon2.startAnimation(cloudDelayRightSpeedAnim);
		cloudIcon3.startAnimation(cloudDelaySpeedAnim);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != detailsTask) {
			detailsTask.cancel();
			detailsTask = null;
		}
		// Committed on every destroy, whether or not downloads were started.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("BELDAVIA", MODE_PRIVATE);
		prefs.edit().putBoolean("DOWNLOAD_APP_BY_WEB_LINK", true).commit();
	}

	// hide menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			menu.removeItem(menu.getItem(i).getItemId());
		}
		return true;
	}

	protected final void startDownloads()
	{
		// Runs only with a non-empty list. The move to MyAppsDownloadActivity and the finish
		// happen even when every app was skipped as installed.
		if (appDetailsList != null && appDetailsList.size() > 0) { 
			ExecutorService pool = Executors.newCachedThreadPool();
			for (final AppDetails appDetails : appDetailsList) {
				// The installed list is fetched again for each app, and a null list means no app
				// is skipped.
				List<String> installedPackages = SyncService.getInstalledAppIds(this);
				if (installedPackages != null && installedPackages.contains(appDetails.getId())) {
					String downText = getString(R.string.app_installed_already);
					Toast.makeText(this, downText, Toast.LENGTH_LONG).show();
					redFlag.setVisibility(View.INVISIBLE);
					continue;
				}
				
				boolean mobileAllowed = AppDownloader.isMobileNetworkAllowed(this);
				AppDownloader.startDownload(this, appDetails.getName(), appDetails.getId(), appDetails.getDownloadURL(),
						appDetails.getIconURL(), appDetails.getVersion(), appDetails.getVersionCode(), appDetails
								.getSignature(), 0, mobileAllowed, 0, false, appDetails.getPkgName(), appDetails
								.getFileType());
				String postfix =getString(R.string.Start_download);
				String message = postfix+" " + appDetails.getName();
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();	
				
				// Each started app's details go to a GuideAppDetailsRunnable on the shared cached
				// pool, one task per app.
				pool.execute(new GuideAppDetailsRunnable(this, appDetails));
				
			}
			Intent intent = new Intent(this, MyAppsDownloadActivity.class);
			startActivity(intent);
			this.finish();
		}
	}
	
	@Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Ignores both arguments. Every transition this activity requests gets no enter animation
		// and the platform fade-out on exit.
		super.overridePendingTransition(0, android.R.anim.fade_out);
    }

	protected LinearLayout reloadLayout;
	protected TextView warningText;
	protected Button reloadButton;
	protected ProgressBar loadingProgress;

	/**
	 * Returns false when the layout has no reload_layout, which leaves the reload fields null;
	 * showNetworkError tries this init again later.
	 */
	private boolean initReloadView() {
		reloadLayout = (LinearLayout) findViewById(R.id.reload_layout);
        if (reloadLayout == null) {
            return false;
        }
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        loadingProgress.setVisibility(View.VISIBLE);
        warningText = (TextView) reloadLayout.findViewById(R.id.warning_text);
        Resources res = reloadLayout.getResources();
        warningText.setText(res.getString(R.string.Loading));

        reloadButton = (Button) reloadLayout.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new GuideToggleClickListener(WrapperGuideActivity.this));

        return true;
	}
	
	protected final void showNetworkError() {
        // A non-null reloadLayout means an earlier init already succeeded, so it is not repeated.
        boolean success = reloadLayout == null ? initReloadView() : true;
        if (!success) {
            return;
        }
        // Replaces the loading spinner with the error text inside the same reload layout.
        loadingProgress.setVisibility(View.GONE);
        reloadLayout.setVisibility(View.VISIBLE);
        warningText.setText(getString(R.string.network_conn_error));
    }
	
	public final void loadIcon(ImageView iconView, String url) {
        // Requests the image at iconSize in both dimensions, whichever view the caller passes.
        getImageLoader().loadImage(url, iconView, iconSize, iconSize);
    }
}
