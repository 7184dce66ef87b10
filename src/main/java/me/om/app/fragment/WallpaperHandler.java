/*
 * Forwards loader messages to handleSearchResult on the thread whose looper it was created on,
 * holding the fragment weakly so a pending message does not keep it alive; messages arriving after
 * the fragment is collected are dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WallpaperHandler extends Handler {

	WeakReference<SearchWallpaperFragment> fragmentRef;
	
	public WallpaperHandler(final SearchWallpaperFragment fragment){
		fragmentRef = new WeakReference<SearchWallpaperFragment>(fragment);
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		if(fragmentRef.get()!=null){
			fragmentRef.get().handleSearchResult(msg);
		}
	}
}
