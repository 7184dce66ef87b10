/*
 * Reveals a banner layout when its a callback runs; a receives a string, a view and a bitmap but
 * uses none of them, and a null layout is skipped.
 */
package me.om.app.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

final class BannerLoadListener extends com.d.a.b.f.c {

    private RelativeLayout bannerLayout;
    
    final me.om.app.fragment.ImageListAdapter owner;

    public BannerLoadListener(me.om.app.fragment.ImageListAdapter adapter, RelativeLayout rl) {
        owner = adapter;
        bannerLayout = rl;
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap) {
    	if (bannerLayout != null) {
    		bannerLayout.setVisibility(View.VISIBLE);
    	}
        return;
    }
}
