/*
 * Hosts WallpaperDetailFragment with the intent extras behind a hidden action bar, whose
 * background is still set. The "isManager" extra decides whether the share menu is inflated.
 * Selecting share, and every key press, are routed to the fragment found by its class-name tag.
 */
package me.om.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import me.om.ax.R;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.WallpaperDetailFragment;

public class WallPaperDetailsActivity extends ContainerActivity {

	/**
	 * Read from the extras in onCreate, so onCreateOptionsMenu sees the value the activity was
	 * launched with; it stays false without an intent.
	 */
	private boolean isManager = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.actionbar_bg_wallpaperdetails);
		getSupportActionBar().setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		getSupportActionBar().hide();
		
		Intent intent = getIntent();
		if(intent != null){
			Bundle b = intent.getExtras();
			isManager = b.getBoolean("isManager");
			showFragment(WallpaperDetailFragment.class, b, WallpaperDetailFragment.class.getName(), false, FragmentOptions.DEFAULT);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!isManager) {
			this.getMenuInflater().inflate(R.menu.menu_wallpaper_details, menu);
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.wallpaper_details_share:
			Fragment f = getSupportFragmentManager().findFragmentByTag(WallpaperDetailFragment.class.getName());
			// instanceof also rejects null, so without the fragment share does nothing while the
			// item is still reported as handled.
			if ((f instanceof WallpaperDetailFragment)) {
				WallpaperDetailFragment fragment = (WallpaperDetailFragment) f;
				fragment.share();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the fragment first. When handleBackKey returns false, the key is
		// consumed here and super never sees it, so default handling runs only when it returns
		// true or the fragment is absent.
		Fragment f = getSupportFragmentManager().findFragmentByTag(WallpaperDetailFragment.class.getName());
		if ((f instanceof WallpaperDetailFragment)) {
			WallpaperDetailFragment fragment = (WallpaperDetailFragment) f;
			if(!fragment.handleBackKey(keyCode)){
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
