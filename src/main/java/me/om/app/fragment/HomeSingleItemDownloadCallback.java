package me.om.app.fragment;

import me.om.app.base.BaseListFragment;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.ActionCallback;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Callback from the requirements check made before a download. It holds the row values needed to
 * continue.
 */
final class HomeSingleItemDownloadCallback implements ActionCallback {
	final BaseListFragment fragment;
	final AppListItemProto.AppListItem app;
	final int rowIndex;
	final int sourceType;
	final int position;

	HomeSingleItemDownloadCallback(BaseListFragment fragment,
			AppListItemProto.AppListItem app, int rowIndex, int sourceType, int position) {
		this.fragment = fragment;
		this.app = app;
		this.rowIndex = rowIndex;
		this.sourceType = sourceType;
		this.position = position;
	}

	@Override
	public void onCancel() {
		// Cancelling the check still calls handleAppClick, with false where the update path passes
		// true. Only sourceType 0 is logged.
		HomeHelper.handleAppClick(fragment,app,false,rowIndex,sourceType);
		if (sourceType==0) AnalyticsLogger.trackEvent(fragment.getActivity(), 
				"MainPage", 
				String.valueOf(position),
				app.getId()+"-download", 0L);
	}

}
