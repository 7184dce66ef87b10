/*
 * Carries an app, a position and the topic fragment into the ActionCallback given to
 * checkRequirements; its onCancel resumes the download by calling downloadApp with animated false.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.AppDetailsProto;

final class DownloadDialogCallback implements me.beldavia.utility.ActionCallback
{
    final AppDetailsProto.AppDetails details;
    final int position;
    final me.om.app.fragment.TopicDetailFragment fragment;

    DownloadDialogCallback(me.om.app.fragment.TopicDetailFragment topicFragment, AppDetailsProto.AppDetails appdetails1, int i)
    {
        fragment = topicFragment;
        details = appdetails1;
        position = i;
    }

	@Override
	public final void onCancel() {
		fragment.downloadApp(details, false, position);
	}

}
