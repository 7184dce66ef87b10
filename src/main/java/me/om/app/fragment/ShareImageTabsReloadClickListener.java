package me.om.app.fragment;

import android.view.View;

import me.beldavia.utility.TaskStatus;

final class ShareImageTabsReloadClickListener implements View.OnClickListener {
	final ShareImageFragment fragment;

	ShareImageTabsReloadClickListener(ShareImageFragment shareImageFragment) {
		this.fragment = shareImageFragment;
	}

	@Override
	public final void onClick(View view) {
		// A load still in progress is cancelled before a new one starts, so only one load is
		// running from this button.
		if (this.fragment.tabListTask != null
				&& this.fragment.tabListTask.getStatus() == TaskStatus.RUNNING)
			this.fragment.tabListTask.cancel();
		LoadTabsTask loadTabsTask = new LoadTabsTask(fragment);
		loadTabsTask.executeInParallel(new Void[] {});
	}
}
