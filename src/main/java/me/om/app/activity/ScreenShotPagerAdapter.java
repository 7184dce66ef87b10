/*
 * Supplies screenshot fragments to a ViewPager from a list of PagerItem entries added with
 * addPage. A fragment is built from an item's class name and arguments only when the pager asks
 * for that position. Pages should therefore be added before the pager reads the count, or the
 * pager must be told of the change. getCount and getPageCount both report the list size.
 */
package me.om.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ScreenShotPagerAdapter extends FragmentPagerAdapter {

	final ScreenShotActivity activity;
	private List<PagerItem> pages = new ArrayList<PagerItem>();
	private Context context;

	public ScreenShotPagerAdapter(ScreenShotActivity act, FragmentActivity fragmentActivity) {
		super(fragmentActivity.getSupportFragmentManager());
		activity = act;
		context = fragmentActivity;
	}

	public final void addPage(String className, Bundle args) {
		PagerItem item = new PagerItem(this, className, args);
		pages.add(item);
	}
	
    @Override
	public final Fragment getItem(int index) {
        // The index must lie in 0 to size minus one, or List.get throws. A new Fragment is
        // instantiated on each call.
        return Fragment.instantiate(context, pages.get(index).className, pages.get(index).args);
    }

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	public final int getPageCount() {
		return pages.size();
	}
}
