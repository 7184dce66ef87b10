/*
 * Shows one wallpaper, named by the intent's "url" extra, full screen in a PhotoView with the
 * action bar hidden. The scale type comes from a boolean stored in private preferences under
 * SyncService.CENTER_INSIDE_KEY: CENTER_INSIDE when true, CENTER_CROP otherwise or by default. The
 * URL, view, display options, load listener and a size object built from the screen pixels go to
 * the image loader. The flag is written back on destroy.
 */
package me.om.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView.ScaleType;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import me.om.ax.R;
import me.om.ax.service.SyncService;
import me.beldavia.utility.BeldaViaUtils;

import uk.co.senab.photoview.PhotoView;

public class ShowWallPaperActivity extends ContainerActivity{
	
	private d_2 displayOptions;
	private PhotoView photoView;
	private SharedPreferences prefs;
	private WallpaperImageLoadListener imageListener = new WallpaperImageLoadListener(this);

	/**
	 * Read from preferences in onCreate; onDestroy persists whatever value it holds at that point.
	 */
	boolean centerInside;
	ZoomStateListener progressListener = new ZoomStateListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_wallpaper);
		getSupportActionBar().hide();
		displayOptions = new e_2().a(0).a(false).b(true).b().a().d();
		// prefs is null on each new instance, so the flag is read here on every creation; the
		// preferences file name and the key are the same constant.
		if (prefs == null) {
			prefs = getSharedPreferences(SyncService.CENTER_INSIDE_KEY, Context.MODE_PRIVATE);
			centerInside = prefs.getBoolean(SyncService.CENTER_INSIDE_KEY, false);
 		}
		
		photoView = (PhotoView) findViewById(R.id.imageView);
		
		if (centerInside) {
			photoView.setScaleType(ScaleType.CENTER_INSIDE);
		} else {
			photoView.setScaleType(ScaleType.CENTER_CROP);
		}		
		
		String imgUrl = this.getIntent().getStringExtra("url");
		
		int[] screenPixels = BeldaViaUtils.getScreenSize((Context) ShowWallPaperActivity.this);
		
		com.d.a.b.a.f size = new com.d.a.b.a.f(screenPixels[0], screenPixels[1]);
		
		getImageLoader().a(imgUrl, photoView, displayOptions, imageListener,  null,size);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// commit writes synchronously, so the flag is on disk before destruction finishes.
		if(prefs != null){
			prefs.edit().putBoolean(SyncService.CENTER_INSIDE_KEY, centerInside).commit();
		}
	}
	

}
