/*
 * Handles the post image button: it logs an upload event with the id of the tab at the pager's
 * current item, then opens the camera or gallery choice dialog.
 */
package me.om.app.fragment;

import android.view.View;

import me.beldavia.protobuf.ImageTabListProto;
import me.beldavia.utility.AnalyticsLogger;

final class UploadClickListener implements View.OnClickListener {
	final ShareImageFragment fragment;

	UploadClickListener(ShareImageFragment shareImageFragment) {
		this.fragment = shareImageFragment;
	}

	@Override
	public final void onClick(View view) {
		// Logging is skipped when the tab list or pager is missing, but the dialog still opens.
		if ((this.fragment.tabList != null) && (this.fragment.viewPager != null)) {
			ImageTabListProto.ImageTabList.TabList tab = this.fragment.tabList
					.getTabList(this.fragment.viewPager.getCurrentItem());
			if (tab != null) {
				int id = tab.getId();
				AnalyticsLogger.trackEvent(this.fragment.getActivity(),
						"shareImage/Explore", "upload", String.valueOf(id),
						1L);
			}
		}
		ShareImageFragment.showUploadDialog(this.fragment);
	}
}
