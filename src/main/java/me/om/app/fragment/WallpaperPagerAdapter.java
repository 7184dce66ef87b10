/*
 * FragmentStatePagerAdapter that serves one WallpaperDetailPageFragment per item of the owner's
 * wallpapers list, using the child fragment manager of the second fragment. Each page gets the
 * screen size and the owner's manager flag as arguments, plus the owner's display options, item
 * handler and wallpaper. getCount reads the list live, so the adapter must be notified after the
 * list changes.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

	public WallpaperPagerAdapter(WallpaperDetailFragment fragment, Fragment fragment2) {
		super(fragment2.getChildFragmentManager());
        this.owner = fragment;
		this.context = fragment2.getActivity();

        // width and height follow the current orientation
        int[] size = BeldaViaUtils.getScreenSize(this.context);
        int orientation = this.context.getResources().getConfiguration().orientation;
        // Outside portrait the two values are swapped. Width and height are fixed at construction,
        // so a later rotation does not change them for this adapter.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.width = size[0];
            this.height = size[1];
        } else {
            this.width = size[1];
            this.height = size[0];
        }
	}
	
	final WallpaperDetailFragment owner;
	private Context context;

    private int width;
    private int height;
	
	@Override
	public final Fragment getItem(int position) {
		WallpaperItemProto.WallpaperItem wallpaper = WallpaperPagerAdapter.this.owner.wallpapers.get(position);
		Bundle bundle = new Bundle();
		// A null wallpaper still gets a page, but its argument Bundle stays empty.
		if (wallpaper != null) {
            bundle.putInt("Width", width);
            bundle.putInt("Height", height);
            bundle.putBoolean("isManager",owner.isManager);
		}
		WallpaperDetailPageFragment detailFragment = (WallpaperDetailPageFragment) Fragment.instantiate(context,
				WallpaperDetailPageFragment.class.getName(), bundle);
		detailFragment.setWallpaperData(owner.displayOptions, owner.itemHandler, wallpaper);
		return detailFragment;
	}
	
	@Override
	public final int getCount() {
		// A null list counts as zero pages.
		return this.owner.wallpapers == null ? 0 : this.owner.wallpapers.size();
	}
}
